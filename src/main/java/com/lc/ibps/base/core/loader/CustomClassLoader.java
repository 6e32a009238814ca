/*
 * Defines classes from .class files on disk. The three-argument loadClass first returns a cached
 * class, then tries normal parent delegation. Failing that, it turns the dotted name into a path
 * under the given directory with getFile, reads the bytes in loadClassData and defines them
 * through load, which records the result in the per-instance cache. The parent is the context
 * class loader of the thread that constructs the instance.
 */
package com.lc.ibps.base.core.loader;

import com.lc.ibps.base.core.util.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * <pre>
 * 描述：自定义的classLoader，用于加载磁盘上的类
 * </pre>
 */
public class CustomClassLoader extends ClassLoader  {

	/**
	 * 类缓存
	 */
	private ConcurrentHashMap<String, Class<?>> classes = new ConcurrentHashMap<String, Class<?>>();
	
	/**
	 * Static, so one lock serialises the check-and-define step across every instance of this
	 * loader, not only within one loader.
	 */
	private static Lock lock=new ReentrantLock();

	/**
	 * 基础目录
	 */
	private String baseClassDir = "";

	/**
	 * 使用当前线程的上下文类加载器作为父加载器。
	 */
	public CustomClassLoader() {
		super(Thread.currentThread().getContextClassLoader());
	}
	
	/**
	 *  @param baseClassDir 基础目录
	 */
	public CustomClassLoader(String baseClassDir){
		this();
		this.baseClassDir = baseClassDir;
	}

	/**
	 * 加载Class,并将其放入classes这个Map里面
	 * @param name 类名   
	 * @param data 类数据
	 * @param resolve   是否立即解析
	 * @return 加载的类
	 */
	public Class<?> load(String name, byte[] data, boolean resolve) {
        // defineClass throws LinkageError if this loader has already defined the name, which is
        // why callers check the cache before reaching here.
        Class<?> klass = defineClass(name, data, 0, data.length);  
        if (resolve) {  
            resolveClass(klass);  
        }  
        classes.put(name, klass);
        return klass;  
	}

	/**
	 * 通过类的全名称加载人Class对象，可以加载同名的类
	 * @param baseClassDir 基础目录
	 * @param name	类的全名（包名+类名）
	 * @param resolve  是否立即解析
	 * @return 加载的类
	 * @throws ClassNotFoundException
	 */
	public Class<?> loadClass(String baseClassDir, String name, boolean resolve) throws ClassNotFoundException {
		// 缓存中存在则直接返回
		Class<?> value=classes.get(name);
		if(value!=null){
	        if (resolve) {  
	            resolveClass(value);  
	        } 
			return value;
		}else{
			// 先通过父加载器加载，这里可以过滤掉已加载的类
			try {
				// The inherited loadClass asks the parent, then findClass, which defers to the
				// base implementation and throws; that exception is swallowed so the file lookup
				// below runs.
				value = loadClass(name, resolve);
			} catch (ClassNotFoundException e) {
				// 父加载器找不到时从基础目录加载
			}
			if(null != value) {
				return value;
			}else{
				byte[] data=loadClassData(baseClassDir, name);
				if(data!=null){
					lock.lock();
					try {
						// Checked again under the lock because another thread may have defined
						// this name since the first cache lookup.
						Class<?> cc=classes.get(name);
						if(cc!=null) return cc;
						return load(name, data, resolve);
					} finally {
						lock.unlock();
					}
				}else{
					return null;
				}
			}
		}
	}

	// 重写findClass方法
	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		return super.findClass(name);
	}

	/**
	 * 通过类的fullname进行加载；具体的流程就是根据baseDir和name得到具体class文件的File对象，然后读入其byte[].
	 * 该方法在{@link #loadClass(String, String, boolean)}被调用
	 *
	 * @param baseClassDir
	 *            基础目录
	 * @param name
	 *            全类名
	 * @return 类数据
	 * @throws ClassNotFoundException 抛出类找不到异常
	 */
	private byte[] loadClassData(String baseClassDir, String name) throws ClassNotFoundException {
		byte[] buff = null;
		File file = getFile(baseClassDir, name);

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			buff = new byte[(int) file.length()];
			fis.read(buff);
		} catch (IOException e) {
			// Any read or open failure surfaces as ClassNotFoundException carrying the I/O
			// message.
			throw new ClassNotFoundException(e.getMessage());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
		}
		return buff;
	}

	// 该方法根据类的name得到其class文件的File对象
	private File getFile(String baseClassDir, String name) throws ClassNotFoundException {
		File dir = new File(baseClassDir);
		if (!dir.exists()) {
			throw new ClassNotFoundException(baseClassDir + " 目录不存在！");
		}

		// 这里需要注意basedir的结尾和name的开头是否都已经存在/，否则容易得到不同的结果。
		String classPath = baseClassDir.replaceAll("[\\\\]", "/");

		// A slash is appended only when the path does not already end with one. 'C:\classes'
		// becomes 'C:/classes' (last slash at 2, length 10) and gets one. '/tmp/cls/' (last slash
		// at 8) does not. A path with no slash at all (-1) always does.
		int offset = classPath.lastIndexOf('/');
		name = name.replaceAll("[.]", "/");

		if (offset == -1 || offset < (classPath.length() - 1)) {
			classPath = StringUtil.build(classPath, "/");
		}
		// With base 'C:/classes/' and name 'a.b.C' this yields 'C:/classes/a/b/C.class'.
		classPath = StringUtil.build(classPath, name, ".class");
		dir = new File(classPath);
		if (!dir.exists()) {
			throw new ClassNotFoundException(dir + " 不存在！");
		}
		return dir;
	}

	public String getBaseClassDir() {
		return baseClassDir;
	}

	public void setBaseClassDir(String baseClassDir) {
		this.baseClassDir = baseClassDir;
	}

}
