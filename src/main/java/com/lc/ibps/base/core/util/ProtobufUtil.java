/*
 * Deep-copies an object by serializing it to bytes with a runtime-built protostuff schema, then
 * merging those bytes into a fresh instance the same schema creates.
 */
package com.lc.ibps.base.core.util;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

/**
 * ProtoBuf（protostuff）工具类
 *
 */
public class ProtobufUtil {

	private ProtobufUtil() {
	}

	/**
	 * 通过protostuff序列化深度复制对象
	 *
	 * @param src 要复制的源
	 * @return 复制后的对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T src) {
		if (null == src) {
			return null;
		}
		Schema<T> schema = RuntimeSchema.getSchema((Class<T>) src.getClass());
		LinkedBuffer buffer = LinkedBuffer.allocate(LinkedBuffer.DEFAULT_BUFFER_SIZE);
		byte[] data;
		try {
			data = ProtostuffIOUtil.toByteArray(src, schema, buffer);
		} finally {
			// Clearing in finally resets the buffer even when serialization throws.
			buffer.clear();
		}
		T copy = schema.newMessage();
		ProtostuffIOUtil.mergeFrom(data, copy, schema);
		return copy;
	}
}
