package com.lc.ibps.base.core.util.optional;

/**
 * 生产者。(无输入参数)
 * 
 */
@FunctionalInterface
public interface StringSupplier {
    /**
     * 返回结果
     * 
     * @return
     */
    String getAsString();
}
