/*
 * Keeps one Spring ApplicationContext, its Environment and its ThreadContext bean in static
 * fields, set once Spring or setOnlineContext hands over a context; every overload without a
 * context argument reads those fields, so nothing works until one of the two setters has run. The
 * bean methods cast the context to ConfigurableApplicationContext and change its bean factory at
 * runtime: they register classes, instances and aliases, remove definitions and scan packages.
 * Lookups can either swallow failures and return null or log them and rethrow. Property reads
 * check the per-thread ThreadContext cache first and fall back to the Environment only when the
 * cached value is empty, caching non-empty results. List and object readers build indexed keys
 * such as name[0] and bind fields by kebab-case or raw field names.
 */
package com.lc.ibps.base.core.util;

import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.lc.ibps.base.core.context.ThreadContext;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.env.Environment;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;

/**
 * <pre>
 * 描述：Spring环境变量工具类
 * </pre>
 *
 */
public class EnvUtil implements ApplicationContextAware {
	private static final Logger logger=LoggerFactory.getLogger(EnvUtil.class);
	/**
	 * Holds the shared state. All three fields start null and are written only by setContext, so
	 * every getter here returns null until a context has been set.
	 */
	private static class Inner{
		private static ApplicationContext context;
		private static Environment env;
		private static ThreadContext threadContext;
		public static ApplicationContext getContext(){
			return context;
		}
		public static ThreadContext getThreadContext(){
			return threadContext;
		}
		/**
		 * The context is stored first because the next two lines read it back. The context must
		 * define a ThreadContext bean, or getBean throws. Every property getter dereferences
		 * threadContext without a null check.
		 */
		public static void setContext(ApplicationContext context){
			Inner.context=context;
			env=getContext().getEnvironment();
			threadContext=getContext().getBean(ThreadContext.class);
		}
	}

    /**
     * Spring calls this only when EnvUtil is itself declared as a bean that receives the
     * ApplicationContextAware callback.
     */
    public void setApplicationContext(ApplicationContext context) throws BeansException {
    	Inner.setContext(context);
    }
    
    /**
     * Static route to the same state for code that owns a context but where Spring does not call
     * back on EnvUtil.
     */
    public static void setOnlineContext(ApplicationContext context) throws BeansException {
    	Inner.setContext(context);
    }
	
	public static ApplicationContext getApplicaitonContext() {
		return Inner.getContext();
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	操作当前IOC中的bean
	 *******************************************************************************************************
	 ******************************************************************************************************/
	/**
	 * 重新加载配置
	 */
	public static void refreshContext(){
		// Throws ClassCastException unless the shared context is configurable. The refresh
		// rebuilds the context's beans, so beans added at runtime through registerBean may not
		// survive it.
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) Inner.getContext();
		configurableApplicationContext.refresh();
	}
	
	/**
	 * 批量注入类,注入的类ID将会以当前类名的首字母小写为ID
	 * @param cls	用于注入的类
	 */
	public static void registerBean(Class<?>... cls){
		// Uses the shared context. Each class gets an id derived from its simple name, as in the
		// context-taking overload below.
		registerBean(Inner.getContext(), cls);
	}
	
	/**
	 * 注入类
	 * @param beanId	注入类的ID
	 * @param cls	用于注入的类
	 */
	public static void registerBean(String beanId, Class<?> cls){
		registerBean(Inner.getContext(), beanId, cls);
	}
	
	/**
	 * 注入bean实例ID
	 * @param beanId	类实例的ID
	 * @param alias		类实例的别名
	 */
	public static void registerBean(String beanId, String alias){
		registerBean(Inner.getContext(), beanId, alias);
	}
	
	/**
	 * 注入bean实例
	 * @param beanId	类实例的ID
	 * @param bean		对应类的实例
	 */
	public static void registerBean(String beanId, Object bean ){
		registerBean(Inner.getContext(), beanId, bean);
	}
	
	/**
	 * 移除类注册
	 * @param beanId
	 */
	public static void unregisterBean(String beanId){
		// Acts on the shared context; see the context-taking overload for what happens with
		// unknown ids.
		unregisterBean(Inner.getContext(), beanId);
	}
	
	/**
	 * 扫描目录下的类
	 * @param basePackages
	 */
	public static void scanBeans(String... basePackages){
		scanBeans(Inner.getContext(), basePackages);
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	操作指定IOC中的bean
	 *******************************************************************************************************
	 ******************************************************************************************************/
	/**
	 * 注册类,注入的类ID将会以当前类名的首字母小写为ID
	 * @param cls	用于注入的类
	 */
	public static void registerBean(ApplicationContext context, Class<?>... cls){
		// The id is the simple name with its first letter lowered, so UserService becomes
		// userService. Two classes with the same simple name in different packages get the same
		// id, and the factory's override setting decides whether the second one replaces the first
		// or fails.
		for(Class<?> cs:cls){
			registerBean(context, StringUtil.lowerFirst(cs.getSimpleName()), cs);
		}
	}
	
	/**
	 * 注入类
	 * @param context	Spring上下文
	 * @param beanId	注入类的ID
	 * @param cls	用于注入的类
	 */
	public static void registerBean(ApplicationContext context, String beanId, Class<?> cls){
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) context;
		// Requires the context's bean factory to be a DefaultListableBeanFactory; any other
		// factory causes a ClassCastException.
		DefaultListableBeanFactory defaultListableBeanFactory=(DefaultListableBeanFactory) configurableApplicationContext.getBeanFactory();
		BeanDefinitionBuilder beanDefinitionBuilder=BeanDefinitionBuilder.genericBeanDefinition(cls);
		// Only a definition is registered here. The context creates the instance the first time
		// something asks for this id or type.
		defaultListableBeanFactory.registerBeanDefinition(beanId, beanDefinitionBuilder.getBeanDefinition());
		if(logger.isDebugEnabled()){
			logger.debug("register class {} {}.", beanId, "success");
		}
	}
	
	/**
	 * 注入bean实例ID
	 * @param context	Spring上下文
	 * @param beanId	类实例的ID
	 * @param alias		类实例的别名
	 */
	public static void registerBean(ApplicationContext context, String beanId, String alias){
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) context;
		DefaultListableBeanFactory defaultListableBeanFactory=(DefaultListableBeanFactory) configurableApplicationContext.getBeanFactory();
		// After this, lookups by alias resolve to the bean registered under beanId.
		defaultListableBeanFactory.registerAlias(beanId, alias);
		if(logger.isDebugEnabled()){
			logger.debug("register class {} {}.", beanId, "success");
		}
	}
	
	/**
	 * 注入bean实例
	 * @param context	Spring上下文
	 * @param beanId	类实例的ID
	 * @param bean		对应类的实例
	 */
	public static void registerBean(ApplicationContext context, String beanId, Object bean ){
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) context;
		DefaultListableBeanFactory defaultListableBeanFactory=(DefaultListableBeanFactory) configurableApplicationContext.getBeanFactory();
		// The instance is stored as a finished singleton without a definition. The registry runs
		// no initialization callbacks on it, so it must already be fully set up.
		defaultListableBeanFactory.registerSingleton(beanId, bean);
		if(logger.isDebugEnabled()){
			logger.debug("register class {} {}.", beanId, "success");
		}
	}
	
	/**
	 * 移除类注册
	 * @param context
	 * @param beanId
	 */
	public static void unregisterBean(ApplicationContext context, String beanId){
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) context;
		DefaultListableBeanFactory defaultListableBeanFactory=(DefaultListableBeanFactory) configurableApplicationContext.getBeanFactory();
		// Removes a definition only. An unknown id, including one added through registerSingleton
		// above, makes the factory throw NoSuchBeanDefinitionException.
		defaultListableBeanFactory.removeBeanDefinition(beanId);
		if(logger.isDebugEnabled()){
			logger.debug("Unregister {} {}.", beanId, "success");
		}
	}
	
	/**
	 * 扫描目录下的类
	 * @param context	上下文
	 * @param basePackages
	 */
	public static void scanBeans(ApplicationContext context, String... basePackages){
		ConfigurableApplicationContext configurableApplicationContext=(ConfigurableApplicationContext) context;
		BeanDefinitionRegistry beanDefinitionRegistry=(BeanDefinitionRegistry) configurableApplicationContext.getBeanFactory();
		
		for (String basePackage : basePackages) {
			// Each package gets a fresh scanner with Spring's default component filters. scan
			// returns how many new definitions it registered, so 0 means the package added
			// nothing.
			ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(beanDefinitionRegistry);
			int scan=scanner.scan(new String[] { basePackage });
			loadBeans(scan, basePackage, scanner);
			
			if(logger.isDebugEnabled()){
				logger.debug("after bean count is {} .", beanDefinitionRegistry.getBeanDefinitionCount());
				logger.debug("scan {} beans from package {} .", scan, basePackage);
			}
		}
	}
	
	/**
	 * Instantiates the scanned classes eagerly so that creation errors surface now, with
	 * throwexception true. The lookup goes through the shared context, not the one passed to
	 * scanBeans. findCandidateComponents rescans the package, so classes that were already
	 * registered are fetched again too. A class that cannot be loaded is logged and skipped.
	 */
	private static void loadBeans(int scan, String basePackage, ClassPathBeanDefinitionScanner scanner) {
		if (scan == 0) {
			return;
		}
		Set<BeanDefinition> candidates = scanner.findCandidateComponents(basePackage);
		for (BeanDefinition candidate : candidates) {
			String beanClassName = candidate.getBeanClassName();
			try {
				getBean(Class.forName(beanClassName), true);
			} catch (ClassNotFoundException e) {
				logger.error("{}",e.getMessage(),e);
			}
		}
	}
	
	public static List<String> scanPackages(String basePackages) throws IllegalArgumentException{
		PathMatchingResourcePatternResolver resolver=new PathMatchingResourcePatternResolver();
		MetadataReaderFactory metaRF=new CachingMetadataReaderFactory(resolver);
		List<String> result=new ArrayList<String>();
		String[] arrayPackages=basePackages.split(",");
		
		try {
			for(int j=0; j < arrayPackages.length; j++){
				String packageToScan=arrayPackages[j];
				packageToScan=packageToScan.replace('.', '/');
				String classPattern=ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX + "/" + packageToScan + "/**/*.class";
				
				Resource[] resources=resolver.getResources(classPattern);
				for(int i=0; i < resources.length; i++){
					Resource resource=resources[i];
					MetadataReader metadataReader=metaRF.getMetadataReader(resource);
					String className=metadataReader.getClassMetadata().getClassName();
					result.add(className);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("scan pakcage class error,pakcages:" + basePackages, e);
		}
		return result;
	}
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	常规获取Bean的方法
	 *******************************************************************************************************
	 *******************************************************************************************************/
	public static Object getBean(String beanId) {
		// The default lookups swallow failures and return null, so callers cannot tell a missing
		// bean from one that failed to build.
		return getBean(Inner.getContext(),beanId, false);
	}
	
	public static Object getBean(String beanId,boolean throwexception) {
		return getBean(Inner.getContext(),beanId,throwexception);
	}

	public static <T> T getBean(Class<T> beanClass) {
		return getBean(Inner.getContext(),beanClass,false);
	}
	
	public static <T> T getBean(Class<T> beanClass,boolean throwexception) {
		return getBean(Inner.getContext(),beanClass,throwexception);
	}
	
	public static <T> Map<String,T> getBeansOfType(Class<T> beanClass) {
		return getBeansOfType(Inner.getContext(),beanClass,false);
	}
	
	public static <T> Map<String,T> getBeansOfType(Class<T> beanClass,boolean throwexception) {
		return getBeansOfType(Inner.getContext(),beanClass,throwexception);
	}
	
	public static Object getBean(ApplicationContext context, String beanId) {
		return getBean(context, beanId, false);
	}
	
	/**
	 * With throwexception false, any failure yields null, whether the id is unknown or the bean
	 * fails during creation. With true, the failure is logged and rethrown unchanged.
	 */
	public static Object getBean(ApplicationContext context, String beanId, boolean throwexception) {
		
		try {
			return context.getBean(beanId);
		} catch (Exception ex) {
			if(throwexception){
				logger.error("getBean:{},{}",beanId,ex.getMessage(), ex);
				throw ex;
			}
			return null;
		}
	}
	
	public static <T> T getBean(ApplicationContext context, Class<T> beanClass) {
		return getBean(context, beanClass, false);
	}
	
	/**
	 * Lookup by type fails when the type has no bean or more than one candidate. Without
	 * throwexception, both cases become null.
	 */
	public static <T> T getBean(ApplicationContext context, Class<T> beanClass,boolean throwexception) {
		
		try {
			return context.getBean(beanClass);
		} catch (Exception ex) {
			if(throwexception){
				logger.error("getBean:{},{}",beanClass,ex.getMessage(),ex);
				throw ex;
			}
			return null;
		}
	}
	
	public static <T> Map<String,T> getBeansOfType(ApplicationContext context, Class<T> beanClass) {
		return getBeansOfType(context, beanClass, false);
	}
	
	/**
	 * A type with no beans gives an empty map. Null comes back only when the lookup threw and
	 * throwexception is false.
	 */
	public static <T> Map<String,T> getBeansOfType(ApplicationContext context, Class<T> beanClass,boolean throwexception) {
		
		try {
			return context.getBeansOfType(beanClass);
		} catch (Exception ex) {
			if(throwexception){
				logger.error("getBean:{},{}",beanClass,ex.getMessage(),ex);
				throw ex;
			}
			return null;
		}
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	获取环境变量值
	 *******************************************************************************************************
	 ******************************************************************************************************/
	/**
	 * 获取字符型属性
	 * 
	 * @param property 属性键
	 * @return 属性值
	 */
	public static String getProperty(String property) {
		// Missing keys give an empty string rather than null.
		return getProperty(property, "");
	}

	/**
	 * 获取字符型属性,判断空字符
	 * 
	 * @param property 属性键
	 * @return 属性值
	 * @param defaultValue 当key未取到值的情况下,返回此默认值
	 */
	public static String getProperty(String property, String defaultValue) {
		return getProperty(Inner.env, property, defaultValue);
	}
	
	/**
	 * 获取属性定义值类型
	 * 
	 * @param property 属性键
	 * @return 属性值
	 * @param targetType 指定返回类型
	 */
	public static <T> T getProperty(String property, Class<T> targetType) {
		return getProperty(Inner.env, property, targetType);
	}
	
	/**
	 * 获取属性定义值类型
	 * 
	 * @param property 属性键
	 * @return 属性值
	 * @param targetType 指定返回类型
	 * @param defaultValue 指定默认值类型
	 */
	public static <T> T getProperty(String property, Class<T> targetType, T defaultValue) {
		return getProperty(Inner.env, property, targetType, defaultValue);
	}

	/**
	 * 获取字符属性
	 * 
	 * @param property 属性键
	 * @return 属性值,未取到值时,返回 defaultValue
	 * @param allowBlank,是否允许空字符
	 */
	public static String getProperty(String property, String defaultValue, boolean allowBlank) {
		return getProperty(Inner.env, property, defaultValue, allowBlank);
	}
	
	/**
	 * 获取属性定义值类型
	 * 
	 * @param property 属性键
	 * @return 属性值,未取到值时,返回 defaultValue
	 * @param allowBlank 是否允许空字符
	 * @param targetType 指定返回类型
	 */
	public static <T> T getProperty(String property, Class<T> targetType, T defaultValue, boolean allowBlank) {
		return getProperty(Inner.env, property, targetType, defaultValue, allowBlank);
	}
	
	/**
	 * 发布事件
	 * @param event
	 */
	public static void publishEvent(ApplicationEvent event){
		// Requires the shared context; before it is set this throws NullPointerException.
		Inner.getContext().publishEvent(event);
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	从指定环境获取属性值,优先取线程上下文中的缓存
	 *******************************************************************************************************
	 ******************************************************************************************************/
	//获取字符型属性
	public static String getProperty(Environment env, String property, String defaultValue) {
		// The per-thread cache is consulted first. Trace: if the key is not cached and the
		// Environment holds "x", then "x" is cached and returned. If the key is absent,
		// defaultValue is returned and nothing is cached. If the Environment holds "", then "" is
		// returned because only null falls back to the default, and it is not cached.
		Object obj=Inner.getThreadContext().getProperty(property);
		
		if(BeanUtils.isEmpty(obj)){
			String v =env.getProperty(property);
			
			if(StringUtil.isNotEmpty(v)) {
				Inner.getThreadContext().addProperty(property, v);
			}
			
			if(logger.isTraceEnabled()){
				logger.trace("getProperty from env: get context Thread ID: {}, key={}",Thread.currentThread().getId(),property);
			}
			return null==v?defaultValue:v;
		} else {
			if(logger.isTraceEnabled()){
				logger.trace("getProperty from context: get context Thread ID: {}, key={}",Thread.currentThread().getId(),property);
			}
			// A cached value may have been stored as another type by a typed getter under the same
			// key, so it is converted to String here.
			return ConvertUtil.convertValueIfNecessary(obj, String.class);
		}
	}
	
	//获取属性定义值类型
	public static <T> T getProperty(Environment env, String property, Class<T> targetType) {
		// Returns null when the key is absent, because this overload has no default.
		Object obj=Inner.getThreadContext().getProperty(property);
		if(BeanUtils.isEmpty(obj)){
			T v =env.getProperty(property, targetType);
			if(BeanUtils.isNotEmpty(v)) {
				Inner.getThreadContext().addProperty(property, v);
			}
			return v;
		} else {
			// The cache is shared with the String getters, so a value cached as text is converted
			// to targetType here.
			return ConvertUtil.convertValueIfNecessary(obj, targetType);
		}
	}
	
	//获取属性定义值类型
	public static <T> T getProperty(Environment env, String property, Class<T> targetType, T defaultValue) {
		Object obj=Inner.getThreadContext().getProperty(property);
		if(BeanUtils.isEmpty(obj)){
			T v =env.getProperty(property, targetType);
			if(BeanUtils.isNotEmpty(v)) {
				Inner.getThreadContext().addProperty(property, v);
			}
			return null==v?defaultValue:v;
		} else {
			return ConvertUtil.convertValueIfNecessary(obj, targetType);
		}
	}

	//获取字符型属性,可指定是否允许空字符
	public static String getProperty(Environment env, String property, String defaultValue, boolean allowBlank) {
		// With allowBlank true, only an absent key falls back, and "  " comes back as "". With
		// false, StringUtil.isEmpty decides the fallback. Values from the Environment are trimmed,
		// but the cache keeps the untrimmed value, and later calls that hit the cache return it as
		// stored.
		Object obj=Inner.getThreadContext().getProperty(property);
		if(BeanUtils.isEmpty(obj)){
			String v = env.getProperty(property);
			if(StringUtil.isNotEmpty(v)) {
				Inner.getThreadContext().addProperty(property, v);
			}
			
			if(allowBlank){
				return null==v?defaultValue:v.trim();
			}
			return StringUtil.isEmpty(v)?defaultValue:v.trim();
		} else {
			return ConvertUtil.convertValueIfNecessary(obj, String.class);
		}
	}
	
	//获取属性定义值类型
	public static <T> T getProperty(Environment env, String property, Class<T> targetType, T defaultValue, boolean allowBlank) {
		Object obj=Inner.getThreadContext().getProperty(property);
		if(BeanUtils.isEmpty(obj)){
			T v =env.getProperty(property, targetType);
			if(BeanUtils.isNotEmpty(v)) {
				Inner.getThreadContext().addProperty(property, v);
			}
			if(allowBlank){
				return null==v?defaultValue:v;
			}
			// Without allowBlank, BeanUtils.isEmpty decides whether v counts as missing, so an
			// empty value also falls back to defaultValue.
			return BeanUtils.isEmpty(v)?defaultValue:v;
		} else {
			return ConvertUtil.convertValueIfNecessary(obj, targetType);
		}
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	public static方法
	 *******************************************************************************************************
	 ******************************************************************************************************/
	//业务系统是否使用多租户，环境变量可以作为系统级别的缺省配置
	public static boolean isTenant(Environment env){
		// Boolean.valueOf gives true only for "true" in any letter case, so unset, blank or other
		// text all give false.
		return Boolean.valueOf(getProperty(env,"auth.tenant","false"));
	}
	
	//获取系统租户ID，环境变量可以作为系统级别的缺省配置
	public static String getSysTenantId(Environment env){
		// allowBlank is true, so a key that is present but blank returns "" rather than -999.
		return getProperty(env,"auth.tenant.id","-999",true);
	}
	
	//获取系统appid，环境变量可以作为系统级别的缺省配置
	public static String getAppid(Environment env){
		return getProperty(env,"appid","lc",true);
	}
	
	public static String getApplicationName() {
		return getProperty(Inner.env,"spring.application.name");
	}
	
	//获取系统应用名称，环境变量可以作为系统级别的缺省配置
	public static String getApplicationName(Environment env){
		return getProperty(env,"spring.application.name");
	}
	
	//获取系统appkey，环境变量可以作为系统级别的缺省配置
	public static String getAppkey(Environment env){
		return getProperty(env,"appkey","ibps",true);
	}
	
	//获取系统baseUrl，环境变量可以作为系统级别的缺省配置
	public static String getBaseUrl(Environment env){
		// allowBlank is false, so a blank or absent baseUrl falls back to the localhost default.
		return getProperty(env,"baseUrl","http://localhost:8080/ibps", false);
	}
	
	//获取系统originBaseUrl，环境变量可以作为系统级别的缺省配置
	public static String getOriginBaseUrl(Environment env){
		return getProperty(env,"originBaseUrl","http://localhost:8080", false);
	}
	
	//获取系统服务网关地址
	public static String getAppGateWayUrl(Environment env){
		return getProperty(env,"gatewayUrl","http://localhost:8100/ibps/api",false);
	}
	
	public static boolean isSsl(){
		// Unboxes the result. The Boolean default false covers an absent key, so the result is
		// never null here.
		return getProperty("server.ssl.enabled", Boolean.class, false);
	}
	
	public static String getProtocol(){
		return (isSsl() ? "https://" : "http://");
	}
	
	/********************************************************************************************************
	 ********************************************************************************************************
	 *	获取环境变量值
	 *******************************************************************************************************
	 ******************************************************************************************************/

	/**
	 * 获取字符型属性
	 * 
	 * @param property 属性键
	 * @return 属性值
	 */
	public static String getProperty(Environment env,String property) {
		return getProperty(env, property, "");
	}
	/**
	 * 获取列表属性
	 * @param <T>
	 * @param property 属性键
	 * @return 属性值
	 */
	@SuppressWarnings("rawtypes")
	public static <T> List<T> getProperties(Environment env,String property, Class<T> clazz) {

		List<T> properties = new ArrayList<T>();
		// The key gets [%s] appended and is formatted with each index, so servers is read as
		// servers[0], servers[1] and so on.
		property=StringUtil.build(property, "[%s]");
		int i=0;
		T value=null;

		// Reading stops at the first index whose value is empty. With list[0] and list[2] set but
		// not list[1], only list[0] is returned. Each index read also passes through the thread
		// cache.
		do {
			value=getProperty(env,String.format(property, (i)), clazz);
			if (BeanUtils.isNotEmpty(value)) {
				properties.add(value);
			}
			i++;
	
		} while (BeanUtils.isNotEmpty(value));
		properties.remove(null);
		return properties;
	}
	
	/**
	 * 获取对象属性
	 * @param <T>
	 * @param property 属性键
	 * @return 属性值
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T getObjectProperty(Environment env,String property, Class<T> clazz) {

		Field[] fields=ReflectUtil.getFields(clazz);
		
		// clazz needs a no-argument constructor. The instance is returned only if at least one
		// field was bound.
		T value = ReflectUtil.newInstance(clazz);
		boolean isNull =true;

		for(Field field:fields){
			// Both key forms are built for each field. A field maxSize under prefix pool is tried
			// as pool.max-size first and then as pool.maxSize.
			String attribute=StringUtil.build(property,".", StrUtil.toSymbolCase(field.getName(), '-'));
			String fieldAttribute=StringUtil.build(property,".", field.getName());
			
			Object fieldValue = getProperty(env,attribute, field.getType());

			if (BeanUtils.isNotEmpty(fieldValue)) {
				
				ReflectUtil.setFieldValue(value, field, fieldValue);
				isNull=false;
	
			} else {
				// The raw-name key is read only when the kebab-case key gave an empty value.
				fieldValue = getProperty(env, fieldAttribute, field.getType());

				if (BeanUtils.isNotEmpty(fieldValue)) {

					ReflectUtil.setFieldValue(value, field, fieldValue);
					isNull=false;
	
				}
			}
		}

		return isNull?null:value;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	
	/**
	 * 获取对象列表属性
	 * @param <T>
	 * @param property 属性键
	 * @return 属性值
	 */
	public static <T> List<T> getObjectProperties(Environment env,String property, Class<T> clazz) {
		
		// Builds one object per index until an index binds no field at all. For example,
		// ds[0].user-name and ds[1].userName yield two objects, and the loop stops at ds[2].
		List<T> properties = new ArrayList<T>();
		property=StringUtil.build(property, "[%s]");
		Field[] fields=ReflectUtil.getFields(clazz);

		int i=0;
		T value=null;
		boolean isNull =true;
		do {
			
			isNull =true;
			// A fresh instance is built for each index, so an object that gets no fields at the
			// last index is simply dropped.
			value = ReflectUtil.newInstance(clazz);
			
			for(Field field:fields){
				String attribute=StringUtil.build(String.format(property, (i)),".", StrUtil.toSymbolCase(field.getName(), '-'));
				String fieldAttribute=StringUtil.build(String.format(property,(i)),".", field.getName());
				
				Object fvalue=null;
				// containsProperty picks the key form. If the kebab-case key exists but is empty,
				// the raw-name key is not tried for that field.
				if(env.containsProperty(attribute)){
					
					fvalue = getProperty(env,attribute, field.getType());
					if (BeanUtils.isNotEmpty(fvalue)) {
						ReflectUtil.setFieldValue(value, field, fvalue);
						isNull=false;
					}

				} else if(env.containsProperty(fieldAttribute)) {
					fvalue = getProperty(env,fieldAttribute, field.getType());
					if (BeanUtils.isNotEmpty(fvalue)) {
						ReflectUtil.setFieldValue(value, field, fvalue);
						isNull=false;
	
					}
				}
			}
			// An index that bound at least one field is kept and also lets the loop go on to the
			// next index. The first index that binds nothing ends the loop.
			if(false==isNull){
				properties.add(value);
			}
			i++;
	
		} while (false==isNull);
		properties.remove(null);
		return properties;
	}
}
