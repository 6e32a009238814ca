package com.lc.ibps.base.core.exception;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import java.util.Collection;
import java.util.Map;

/**
 * 断言
 */
public class Assert {

	/**
	 * Every member is static; the constructor holds no state.
	 */
	public Assert() {
	}

	/**
	 * 断言<br>
	 * 给定的布尔参数必须为{@code true}，否则抛出{@link BaseException}
	 * 
	 * @param expression 布尔值
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 模板中变量替换后的值
	 * @throws BaseException if expression is {@code false}
	 */
	public static void isTrue(boolean expression, String errorMsgTemplate, int state, Object... params) throws BaseException {

		// The template is formatted only when the check fails. Each {} is filled from params in
		// order, e.g. "id {} missing" with params 7 gives "id 7 missing".
		if (false == expression) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
	}

	/**
	 * 断言<br>
	 * 给定的布尔表达式必须为{@code true}，否则抛出{@link BaseException}
	 * 
	 * <pre class="code">
	 * Assert.isTrue(i &gt; 0, 500);
	 * </pre>
	 *
	 * @param expression 表达式
	 * @param state 状态码
	 * @throws BaseException 当表达式值为{@code false}抛出
	 */
	public static void isTrue(boolean expression, int state) throws BaseException {
		// No params are passed, so the fixed message stays as written and the state code is the
		// only caller-specific part of the exception.
		isTrue(expression, "[Assertion failed] - this expression must be true", state);
	}

	/**
	 * 断言<br>
	 * 给定的布尔参数必须为{@code false}，否则抛出{@link BaseException}
	 *
	 * @param expression 布尔值
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 模板中变量替换后的值
	 * @throws BaseException if expression is {@code true}
	 */
	public static void isFalse(boolean expression, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// Mirror of isTrue: this one throws when the expression is true.
		if (expression) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
	}

	/**
	 * 断言<br>
	 * 给定的布尔表达式必须为{@code false}，否则抛出{@link BaseException}
	 *
	 * <pre class="code">
	 * Assert.isFalse(i &lt; 0, 500);
	 * </pre>
	 *
	 * @param expression 表达式
	 * @param state 状态码
	 * @throws BaseException 当表达式值为{@code true}抛出
	 */
	public static void isFalse(boolean expression, int state) throws BaseException {
		isFalse(expression, "[Assertion failed] - this expression must be false", state);
	}

	/**
	 * 断言<br>
	 * 给定对象是否为{@code null}，如果不为{@code null}抛出{@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.isNull(value, "Value must be null", 500);
	 * </pre>
	 *
	 * @param object 被检查的对象
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException if the object is not {@code null}
	 */
	public static void isNull(Object object, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// Any non-null value fails, including an empty string or an empty collection.
		if (object != null) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
	}

	/**
	 * 断言<br>
	 * 给定对象是否为{@code null}，如果不为{@code null}抛出{@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.isNull(value, 500);
	 * </pre>
	 *
	 * @param object 被检查的对象
	 * @param state 状态码
	 * @throws BaseException if the object is not {@code null}
	 */
	public static void isNull(Object object, int state) throws BaseException {
		isNull(object, "[Assertion failed] - the object argument must be null", state);
	}

	/**
	 * 断言<br>
	 * 给定对象不为{@code null}，如果为{@code null}抛出{@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.notNull(value, "Value must not be null", 500);
	 * </pre>
	 *
	 * @param <T> 被检查对象泛型类型
	 * @param object 被检查对象
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException if the object is {@code null}
	 * @return 非空对象
	 */
	public static <T> T notNull(T object, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// The same reference is returned so the check can sit inside an assignment, e.g. name =
		// Assert.notNull(input, 500).
		if (object == null) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return object;
	}

	/**
	 * 断言<br>
	 * 给定对象不为{@code null}，如果为{@code null}抛出{@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.notNull(value, 500);
	 * </pre>
	 *
	 * @param <T> 被检查对象泛型类型
	 * @param object 被检查对象
	 * @param state 状态码
	 * @throws BaseException if the object is {@code null}
	 * @return 非空对象
	 */
	public static <T> T notNull(T object, int state) throws BaseException {
		return notNull(object, "[Assertion failed] - this argument is required; it must not be null", state);
	}

	/**
	 * 断言<br>
	 * 给定字符串是否为空，为空抛出{@link BaseException} 异常<br>
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(name, "Name must not be empty", 500);
	 * </pre>
	 *
	 * <pre>
	 * Assert.notEmpty(null, *)        = BaseException
	 * Assert.notEmpty("", *)          = BaseException
	 * Assert.notEmpty(" ", *)         = Pass
	 * Assert.notEmpty("Hello", *)     = Pass
	 * </pre>
	 *
	 * @param <T> 字符串类型
	 * @param text 被检查字符串
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 被检查字符串为空
	 * @return 被检查的字符串
	 */
	public static <T extends CharSequence> T notEmpty(T text, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// Only null and zero length count as empty, so " " passes here. Use notBlank to reject
		// whitespace-only text.
		if (StrUtil.isEmpty(text)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return text;
	}

	/**
	 * 断言<br>
	 * 给定字符串是否为空，为空抛出{@link BaseException} 异常<br>
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(name, 500);
	 * </pre>
	 *
	 * <pre>
	 * Assert.notEmpty(null, *)        = BaseException
	 * Assert.notEmpty("", *)          = BaseException
	 * Assert.notEmpty(" ", *)         = Pass
	 * Assert.notEmpty("Hello", *)     = Pass
	 * </pre>
	 *
	 * @param <T> 字符串类型
	 * @param text 被检查字符串
	 * @param state 状态码
	 * @throws BaseException 被检查字符串为空
	 * @return 非空字符串
	 */
	public static <T extends CharSequence> T notEmpty(T text, int state) throws BaseException {
		return notEmpty(text, "[Assertion failed] - this String argument must have length; it must not be null or empty", state);
	}

	/**
	 * 断言<br>
	 * 给定字符串是否为空白（null、空串或只包含空白符），为空抛出{@link BaseException} 异常<br>
	 * 
	 * <pre class="code">
	 * Assert.notBlank(name, "Name must not be blank", 500);
	 * </pre>
	 *
	 * <pre>
	 * Assert.notBlank(null, *)        = BaseException
	 * Assert.notBlank("", *)          = BaseException
	 * Assert.notBlank(" ", *)         = BaseException
	 * Assert.notBlank("\t", *)        = BaseException
	 * Assert.notBlank("Hello", *)     = Pass
	 * </pre>
	 *
	 * @param <T> 字符串类型
	 * @param text 被检查字符串
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 被检查字符串为空白
	 * @return 非空字符串
	 */
	public static <T extends CharSequence> T notBlank(T text, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// Whitespace-only text is rejected too, so " " and "\t" fail here although they pass
		// notEmpty.
		if (StrUtil.isBlank(text)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return text;
	}

	/**
	 * 断言<br>
	 * 给定字符串是否为空白（null、空串或只包含空白符），为空抛出{@link BaseException} 异常<br>
	 * 
	 * <pre class="code">
	 * Assert.notBlank(name, 500);
	 * </pre>
	 *
	 * <pre>
	 * Assert.notBlank(null, *)        = BaseException
	 * Assert.notBlank("", *)          = BaseException
	 * Assert.notBlank(" ", *)         = BaseException
	 * Assert.notBlank("\t", *)        = BaseException
	 * Assert.notBlank("Hello", *)     = Pass
	 * </pre>
	 *
	 * @param <T> 字符串类型
	 * @param text 被检查字符串
	 * @param state 状态码
	 * @throws BaseException 被检查字符串为空白
	 * @return 非空字符串
	 */
	public static <T extends CharSequence> T notBlank(T text, int state) throws BaseException {
		return notBlank(text, "[Assertion failed] - this String argument must have text; it must not be null, empty, or blank", state);
	}

	/**
	 * 断言<br>
	 * 给定数组是否包含元素，数组必须不为{@code null}且至少包含一个元素<br>
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(array, "The array must have elements", 500);
	 * </pre>
	 *
	 * @param array 被检查的数组
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 数组为空，或没有元素抛出，错误消息模板中的变量替换为params中对应的值
	 * @return 被检查的数组
	 */
	public static Object[] notEmpty(Object[] array, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// A null array and a zero-length array are treated alike; both throw.
		if (ArrayUtil.isEmpty(array)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return array;
	}

	/**
	 * 断言<br>
	 * 给定数组是否包含元素，数组必须不为{@code null}且至少包含一个元素<br>
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(array, 500);
	 * </pre>
	 *
	 * @param array 被检查的数组
	 * @param state 状态码
	 * @throws BaseException 数组为空，或没有元素抛出
	 * @return 被检查的数组
	 */
	public static Object[] notEmpty(Object[] array, int state) throws BaseException {
		return notEmpty(array, "[Assertion failed] - this array must not be empty: it must contain at least 1 element", state);
	}

	/**
	 * 断言<br>
	 * 给定数组是否包含{@code null}元素，如果数组包含{@code null} 元素则抛出 {@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.noNullElements(array, "The array must have non-null elements", 500);
	 * </pre>
	 *
	 * @param <T> 数组元素类型
	 * @param array 被检查的数组
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 被检查的数组包含{@code null} 元素抛出
	 * @return 被检查的数组
	 */
	public static <T> T[] noNullElements(T[] array, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// Only the elements are inspected. An empty array has no null element and passes, so pair
		// this with notEmpty when elements are required.
		if (ArrayUtil.hasNull(array)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return array;
	}

	/**
	 * 断言<br>
	 * 给定数组是否包含{@code null}元素，如果数组包含{@code null} 元素则抛出 {@link BaseException} 异常
	 * 
	 * <pre class="code">
	 * Assert.noNullElements(array, 500);
	 * </pre>
	 *
	 * @param <T> 数组元素类型
	 * @param array 被检查的数组
	 * @param state 状态码
	 * @throws BaseException 被检查的数组包含{@code null} 元素抛出
	 * @return 被检查的数组
	 */
	public static <T> T[] noNullElements(T[] array, int state) throws BaseException {
		return noNullElements(array, "[Assertion failed] - this array must not contain any null elements", state);
	}

	/**
	 * 断言<br>
	 * 给定集合是否包含元素，集合必须不为{@code null}且至少包含一个元素。 通常用于验证方法参数，断言语句如下：
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(collection, "Collection must have elements", 500);
	 * </pre>
	 *
	 * @param <T> 集合元素类型
	 * @param collection 被检查的集合
	 * @param errorMsgTemplate 错误消息模板，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 被检查的集合为{@code null} 或不包含任何元素抛出
	 * @return 被检查的集合
	 */
	public static <T> Collection<T> notEmpty(Collection<T> collection, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// A null collection and a collection of size 0 both throw. A collection holding only null
		// elements still passes.
		if (CollUtil.isEmpty(collection)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return collection;
	}

	/**
	 * 断言<br>
	 * 给定集合是否包含元素，集合必须不为{@code null}且至少包含一个元素。 通常用于验证方法参数，断言语句如下：
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(collection, 500);
	 * </pre>
	 *
	 * @param <T> 集合元素类型
	 * @param collection 被检查的集合
	 * @param state 状态码
	 * @throws BaseException 被检查的集合为{@code null} 或不包含任何元素抛出
	 * @return 被检查的集合
	 */
	public static <T> Collection<T> notEmpty(Collection<T> collection, int state) throws BaseException {
		return notEmpty(collection, "[Assertion failed] - this collection must not be empty: it must contain at least 1 element", state);
	}

	/**
	 * 断言<br>
	 * 给定Map是否包含元素，Map必须不为{@code null}且至少包含一个键值对。
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(map, "Map must have entries", 500);
	 * </pre>
	 *
	 * @param <K> Key类型
	 * @param <V> Value类型
	 * @param map 被检查的Map
	 * @param errorMsgTemplate 错误消息，变量使用{}表示
	 * @param state 状态码
	 * @param params 参数
	 * @throws BaseException 被检查的Map为{@code null} 或不包含任何键值对抛出
	 * @return 被检查的Map
	 */
	public static <K, V> Map<K, V> notEmpty(Map<K, V> map, String errorMsgTemplate, int state, Object... params) throws BaseException {
		// A null map and a map without entries both throw. Entries whose values are null still
		// count as entries.
		if (CollUtil.isEmpty(map)) {
			throw new BaseException(state, StrUtil.format(errorMsgTemplate, params));
		}
		return map;
	}

	/**
	 * 断言<br>
	 * 给定Map是否包含元素，Map必须不为{@code null}且至少包含一个键值对。
	 * 
	 * <pre class="code">
	 * Assert.notEmpty(map, 500);
	 * </pre>
	 *
	 * @param <K> Key类型
	 * @param <V> Value类型
	 * @param map 被检查的Map
	 * @param state 状态码
	 * @throws BaseException 被检查的Map为{@code null} 或不包含任何键值对抛出
	 * @return 被检查的Map
	 */
	public static <K, V> Map<K, V> notEmpty(Map<K, V> map, int state) throws BaseException {
		return notEmpty(map, "[Assertion failed] - this map must not be empty; it must contain at least one entry", state);
	}

}
