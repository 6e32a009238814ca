/*
 * Spring configuration that imports the library's thread context, EnvUtil and two config classes,
 * so tests and the demo get a small context holding only these beans. start builds and runs that
 * context and then initialises ThreadContextUtil; every test that needs a context goes through it.
 * main uses the running context to print the appid and encryption settings, cache the appid in
 * Caffeine and read it back, and analyse a wrapped exception to print a state and message.
 */
package com.lc.ibps.base.core.example;

import com.github.benmanes.caffeine.cache.Cache;
import com.lc.ibps.base.core.cache.LocalCaffeineCacheEngine;
import com.lc.ibps.base.core.config.CommonConfig;
import com.lc.ibps.base.core.config.CryptConfig;
import com.lc.ibps.base.core.context.DefaultThreadContext;
import com.lc.ibps.base.core.exception.DefaultException;
import com.lc.ibps.base.core.exception.NotRequiredI18nException;
import com.lc.ibps.base.core.util.EnvUtil;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.ThreadContextUtil;

import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.util.Pair;

/**
 * 示例：如同使用本库的应用，启动包含本库类的Spring上下文，再调用几项功能并输出结果。
 * 属性取自命令行，如 --appid=demo --user.client-encrypt.encrypt-name=aes
 *
 */
@Configuration
@EnableConfigurationProperties
@Import({ DefaultThreadContext.class, EnvUtil.class, CommonConfig.class, CryptConfig.class })
public class Example {

	public static ConfigurableApplicationContext start(String... args) {
		// Properties come only from the arguments passed in, for example --appid=demo.
		SpringApplication application = new SpringApplication(Example.class);
		application.setBannerMode(Banner.Mode.OFF);
		ConfigurableApplicationContext context = application.run(args);
		// Runs only after the context has started, once for each call to start.
		new ThreadContextUtil().init();
		return context;
	}

	public static void main(String[] args) {
		try (ConfigurableApplicationContext context = start(args)) {
			String appid = EnvUtil.getAppid(context.getEnvironment());
			System.out.println("appid: " + appid);

			CryptConfig crypt = EnvUtil.getBean(CryptConfig.class);
			System.out.println("client-encrypt: encrypt=" + crypt.isEncrypt() + ", encryptName=" + crypt.getEncryptName());

			Cache<String, Object> cache = LocalCaffeineCacheEngine.getOrCreateCache("example", 100, 5);
			LocalCaffeineCacheEngine.put(cache, "appid", appid);
			System.out.println("cached appid: " + LocalCaffeineCacheEngine.get(cache, "appid"));

			// The analysis follows the cause, so with --appid=demo this prints state=400 and
			// "appid demo is refused" rather than the outer -500 and "example".
			DefaultException exception = new DefaultException(-500, "example", new NotRequiredI18nException(400, "appid " + appid + " is refused"));
			Pair<Integer, String> analysed = ExceptionUtil.analysisCauseWithState(exception);
			System.out.println("analysed: state=" + analysed.getFirst() + ", message=" + analysed.getSecond());
		}
	}
}
