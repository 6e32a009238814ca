/*
 * Spring configuration bean that binds feature switches and Groovy timeout values from properties,
 * with each default given in its @Value expression. The flag getters return the bound values as
 * they are; only the two timeout getters add a fallback, returning 3000 ms or 3 s when the bound
 * value is null or not positive. Other code reads these switches to decide whether locks,
 * StopWatch logging, bean copying and the Groovy pre-processing, sandbox, timeout and
 * thread-interrupt steps apply.
 */
package com.lc.ibps.base.core.config;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonConfig {

    /**
     * 是否开启 加密锁
     */
    @Value("${encrypt.lock.enabled:false}")
    private boolean encryptLockEnabled;
    /**
     * 是否开启 汉字转拼音锁
     */
    @Value("${hanyu.pinyin.lock.enabled:false}")
    private boolean hanyuPinyinLockEnabled;
    /**
     * 是否开启输出StopWatch日志
     */
    @Value("${stopwatch.enabled:false}")
    private boolean stopwatchEnabled;

    /**
     *  是否开启 beanCopier
     */
    @Value("${bean.copier.enabled:true}")
    private boolean beanCopierEnabled;

    /**
     * 是否开启Groovy前置处理
     */
    @Value("${groovy.pre.enabled:true}")
    private boolean groovyPreEnabled;

    /**
     * Groovy执行锁
     */
    @Value("${groovy.lock.enabled:false}")
    private boolean groovyLockEnabled;

    /**
     * Groovy超时
     */
    @Value("${groovy.timeout.enabled:false}")
    private boolean groovyTimeoutEnabled;

    /**
     * Groovy沙盒
     */
    @Value("${groovy.sandbox.enabled:true}")
    private boolean groovySandboxEnabled;

    /**
     * Groovy线程中断
     */
    @Value("${groovy.thread.interrupt.enabled:true}")
    private boolean groovyThreadInterruptEnabled;

    /**
     * Groovy线程超时时间（毫秒）
     */
    @Value("${groovy.timeout.ms:3000}")
    private Integer groovyTimeoutMs;

    /**
     * Groovy线程超时时间（秒）
     */
    @Value("${groovy.timeout.seconds:3}")
    private Integer groovyTimeoutSeconds;


    public boolean isEncryptLockEnabled() {
        return encryptLockEnabled;
    }
    public boolean isHanyuPinyinLockEnabled() {
        return hanyuPinyinLockEnabled;
    }
    public boolean isStopwatchEnabled() {
        return stopwatchEnabled;
    }
    public boolean isBeanCopierEnabled() {
        return beanCopierEnabled;
    }

    public boolean isGroovyPreEnabled() {
        return groovyPreEnabled;
    }
    public boolean isGroovyLockEnabled() {
        return groovyLockEnabled;
    }
    public boolean isGroovyTimeoutEnabled() {
        return groovyTimeoutEnabled;
    }
    public boolean isGroovySandboxEnabled() {
        return groovySandboxEnabled;
    }
    public boolean isGroovyThreadInterruptEnabled() {
        return groovyThreadInterruptEnabled;
    }

    /**
     * Returns 3000 when the value is null, zero or negative, so groovy.timeout.ms=-1 gives 3000
     * while 500 stays 500; the null check comes first because comparing a null Integer with <=
     * would throw NullPointerException on unboxing.
     */
    public Integer getGroovyTimeoutMs() {
        if(Objects.isNull(groovyTimeoutMs)){
            return 3000;
        }
        if(groovyTimeoutMs <= 0){
            return 3000;
        }
        return groovyTimeoutMs;
    }
    /**
     * Same fallback as the millisecond getter but to 3; the two timeout properties are bound
     * separately, so setting groovy.timeout.ms=5000 leaves this at 3 unless groovy.timeout.seconds
     * is also set.
     */
    public Integer getGroovyTimeoutSeconds() {
        if(Objects.isNull(groovyTimeoutSeconds)){
            return 3;
        }
        if(groovyTimeoutSeconds <= 0){
            return 3;
        }
        return groovyTimeoutSeconds;
    }
}
