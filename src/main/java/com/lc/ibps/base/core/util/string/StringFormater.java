package com.lc.ibps.base.core.util.string;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串格式化类
 *
 */
public class StringFormater {

	/**
	 * 类标识
	 */
	private static final String CLASS_KEY = "class";
	/**
	 * 值标识
	 */
	private static final String VALUE_KEY = "value";

	private StringFormater() {
	}

	/**
	 * 格式化 参数占位为序号，${序号} 如String contentWithNumberPlaceHolder=
	 * "abc${0}def${1}gh${2}" 那么占位符为${0},${1},${2}
	 *
	 * @param contentWithNumberPlaceHolder
	 * 			待替换的字符串
	 * @param numberReplaceParams
	 * 			替换的对象参数
	 * @return
	 * 			格式化后的字符串
	 */
	public static String format(String contentWithNumberPlaceHolder, Object... numberReplaceParams) {
		// Placeholders are replaced in index order, so a value that itself contains "${1}" is
		// replaced by a later step. A null parameter throws. format("a${0}b${1}", "x", 2) gives
		// "axb2".
		for (int i = 0; i < numberReplaceParams.length; i++) {
			contentWithNumberPlaceHolder = contentWithNumberPlaceHolder.replace(StringUtil.build("${", i, "}"), numberReplaceParams[i].toString());
		}
		return contentWithNumberPlaceHolder;
	}

	/**
	 * 格式化 参数占位为序号，{序号} 如contentWithNumberPlaceHolder=
	 * "abc{0}def{1}gh{2}" 那么占位符为{0},{1},{2}
	 *
	 * @param contentWithNumberPlaceHolder
	 * 			待替换的字符串
	 * @param numberReplaceParams
	 * 			替换的对象参数
	 * @return
	 * 			格式化后的字符串
	 */
	public static String formatStr(String contentWithNumberPlaceHolder, Object... numberReplaceParams) {
		for (int i = 0; i < numberReplaceParams.length; i++) {
			// "${0}" also contains "{0}", so it becomes "$" followed by the value.
			contentWithNumberPlaceHolder = contentWithNumberPlaceHolder.replace(StringUtil.build("{", i, "}"), numberReplaceParams[i].toString());
		}
		return contentWithNumberPlaceHolder;

	}

	/**
	 * 格式化 参数占位为Key值 例如${key1} 如contentWithNumberPlaceHolder=
	 * "abc${key1}def${key2}gh${key3}"
	 * 那么占位符为${key1},${key2},${key3}，然后通过KEY值去寻找Object
	 *
	 * @param contentWithKeyPlaceHolder
	 * 			带占位符的字符串
	 * @param keyReplaceParams
	 * 			待替换的参数
	 * @return
	 * 			格式化后的字符串
	 */
	public static String formatByMap(String contentWithKeyPlaceHolder, Map<String, String> keyReplaceParams) {
		String result = contentWithKeyPlaceHolder;
		if (keyReplaceParams != null && !keyReplaceParams.isEmpty()) {
			Iterator<String> keyIts = keyReplaceParams.keySet().iterator();
			while (keyIts.hasNext()) {
				String key = keyIts.next();
				Object value = keyReplaceParams.get(key);
				// A null value leaves its placeholder in the text. When one value contains another
				// placeholder, the result depends on map iteration order.
				if (null != value) {
					result = result.replace(StringUtil.build("${", key, "}"), value.toString());
				}
			}
		}
		return result;
	}

	/**
	 * 格式化 参数占位 例如：${key1} 如String contentWithNumberPlaceHolder=
	 * "abc${key1}def${key2}gh${key3}" 那么占位符为${key1},${key2},${key3}
	 *
	 * @param contentWithKeyPlaceHolder 字符串
	 * @param open                    开始标记
	 * @param close                   结束标记
	 * @param keyReplaceParams        替换的参数
	 * @return
	 */
	public static String formatByMap(String contentWithKeyPlaceHolder, String open, String close, Map<String, Map<String, Object>> keyReplaceParams) {
		String result = contentWithKeyPlaceHolder;

		if (null == keyReplaceParams || keyReplaceParams.isEmpty()) {
			return result;
		}

		Iterator<String> keyIts = keyReplaceParams.keySet().iterator();
		while (keyIts.hasNext()) {
			String key = keyIts.next();
			Map<String, Object> valueMap = keyReplaceParams.get(key);

			if (null == valueMap) {
				continue;
			}

			// Each entry needs "class" and "value" keys, and a null value throws. Integer and
			// Double values go in bare. Any other class is wrapped in single quotes: value ab of
			// class java.lang.String gives 'ab'.
			if ("java.lang.Integer".equals(valueMap.get(CLASS_KEY))) {
				result = result.replace(StringUtil.build(open, key, close), valueMap.get(VALUE_KEY).toString());
			} else if ("java.lang.Double".equals(valueMap.get(CLASS_KEY))) {
				result = result.replace(StringUtil.build(open, key, close), valueMap.get(VALUE_KEY).toString());
			} else if ("java.lang.String".equals(valueMap.get(CLASS_KEY))) {
				result = result.replace(StringUtil.build(open, key, close), StringUtil.build("'", valueMap.get(VALUE_KEY).toString(), "'"));
			} else {
				result = result.replace(StringUtil.build(open, key, close), StringUtil.build("'", valueMap.get(VALUE_KEY).toString(), "'"));
			}
		}

		return result;
	}

	/**
	 * 将对象转换为字符串，数组以", "连接；需要时在结果外加上[]，
	 * 已由[]或{}包围的结果不再处理
	 *
	 * @param obj             对象
	 * @param isFormatWithQuote   是否需要加括号
	 * @return
	 * 			转换后的字符串
	 */
	public static String formatWithQuote(Object obj, boolean isFormatWithQuote) {
		StringBuilder sb = new StringBuilder();
		if (obj == null) {
			sb.append("NULL");
		} else if (obj instanceof Object[]) {
			// Only Object arrays are joined; primitive arrays fall through to toString.
			for (int i = 0; i < ((Object[]) obj).length; i++) {
				sb.append(((Object[]) obj)[i]).append(", ");
			}
			// This guard covers an empty array, which leaves nothing to trim. Such an empty result
			// is also never bracketed.
			if (sb.length() > 0) {
				sb.delete(sb.length() - 2, sb.length());
			}
		} else {
			sb.append(obj.toString());
		}
		// {1, 2} gives "1, 2", then "[1, 2]". null gives "[NULL]".
		if (isFormatWithQuote) {
			if (sb.length() > 0) {
				// Text already enclosed in [] or {} is left as is.
				if (!(sb.charAt(0) == '[' && sb.charAt(sb.length() - 1) == ']')) {
					if (!(sb.charAt(0) == '{' && sb.charAt(sb.length() - 1) == '}')) {
						sb.insert(0, "[").append("]");
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 替换打{}的参数。
	 *
	 * @param contentWithBraces 带{}的字符串。
	 * @param replaceContent  要替换成的内容。
	 * @return
	 */
	public static String replace(String contentWithBraces, String replaceContent) {
		// The lazy pattern matches each {...} on its own: "{a}x{b}" gives two matches, not one.
		return replace(contentWithBraces, replaceContent, "\\{(.*?)\\}");
	}

	/**
	 * 利用正则 替换所有的字符串，包括开始符号与结束
	 *
	 * @param contentWithBraces
	 * 			待替换的字符串
	 * @param replaceContent
	 * 			替换的内容
	 * @param regularCompare
	 * @return
	 * 			替换后的字符串
	 */
	public static String replace(String contentWithBraces, String replaceContent, String regularCompare) {
		// After each replacement the matcher restarts on the new text, and String.replace changes
		// every copy of the matched text. replaceContent must not itself match the pattern, or the
		// loop never ends.
		Pattern r = Pattern.compile(regularCompare);
		String result = contentWithBraces;
		Matcher m = r.matcher(result);
		while (m.find()) {
			String toReplace = m.group(0);
			result = result.replace(toReplace, replaceContent);
			m = r.matcher(result);
		}
		return result;
	}

	/**
	 * 利用正则 替换所有的字符串，取{}里面的内容找到对应的key值并替换，replaceParamMap为带有key和value的map，
	 * 替换后的内容为replaceParamMap.get(key)，如果没找到key则不替换
	 *
	 * @param contentWithBraces
	 * 			待替换的字符串
	 * @param replaceParamMap
	 * 			key和value
	 * @return
	 * 			替换后的字符串
	 */
	public static String replaceByMap(String contentWithBraces, Map<String, String> replaceParamMap) {
		return replaceByMap(contentWithBraces, replaceParamMap, "\\{(.*?)\\}");
	}

	/**
	 * 利用正则 替换所有的字符串，取{}里面的内容找到对应的key值并替换，replaceParamMap为带有key和value的map，
	 * 替换后的内容为replaceParamMap.get(key)，如果没找到key则不替换
	 *
	 * @param contentWithBraces
	 * 			待替换的字符串
	 * @param replaceParamMap
	 * 			key和value
	 * @param regularCompare
	 * 			正则表达式
	 * @return
	 * 			替换后的字符串
	 */
	public static String replaceByMap(String contentWithBraces, Map<String, String> replaceParamMap, String regularCompare) {
		Pattern r = Pattern.compile(regularCompare);
		// Matches come from the original text while replacements go into a new string, so inserted
		// values are never scanned again. The pattern needs a group 1 holding the key. A key
		// missing from the map leaves its placeholder unchanged.
		Matcher m = r.matcher(contentWithBraces);
		while (m.find()) {
			String key = m.group(1);
			String toReplace = m.group(0);
			String value = replaceParamMap.get(key);
			if (value != null) {
				contentWithBraces = contentWithBraces.replace(toReplace, value);
			}
		}
		return contentWithBraces;
	}

	/**
	 * 替换{}格式的参数
	 *
	 * @param contentWithBraces       待替换的字符串
	 * @param replaceParamMap 替换的内容
	 * @return
	 */
	public static String replaceByMapObject(String contentWithBraces, Map<String, Object> replaceParamMap) {
		return replaceByMapObject(contentWithBraces, replaceParamMap, "\\{(.*?)\\}");
	}

	/**
	 * @param contentWithBraces       待替换的字符串
	 * @param replaceParamMap 替换的内容
	 * @param regularCompare          正则表达式
	 * @return String
	 */
	public static String replaceByMapObject(String contentWithBraces, Map<String, Object> replaceParamMap, String regularCompare) {
		Pattern r = Pattern.compile(regularCompare);
		// The same rules as replaceByMap apply; values are inserted through toString.
		Matcher m = r.matcher(contentWithBraces);
		while (m.find()) {
			String key = m.group(1);
			String toReplace = m.group(0);
			Object value = replaceParamMap.get(key);
			if (null != value) {
				contentWithBraces = contentWithBraces.replace(toReplace, value.toString());
			}
		}
		return contentWithBraces;
	}

	/**
	 * 获取key与实际变量的映射。
	 *
	 * @param contentWithBraces       待替换的字符串。
	 * @param regularCompare          正则表达式。
	 * @return
	 */
	public static Map<String, String> transferKeyAndToReplace(String contentWithBraces, String regularCompare) {
		Map<String, String> resultMap = new HashMap<>();
		Pattern r = Pattern.compile(regularCompare);
		Matcher m = r.matcher(contentWithBraces);
		while (m.find()) {
			String key = m.group(1);
			String toReplace = m.group(0);
			// A key matched twice keeps its last matched text.
			resultMap.put(key, toReplace);
		}
		return resultMap;
	}

	/**
	 * 手机号码脱敏。
	 *
	 * @param mobile
	 * @return
	 */
	public static String desensitizMobile(String mobile) {
		if (StringValidator.isMobile(mobile)) {
			// "12345678901" becomes "123****8901". Input rejected by isMobile is returned
			// unchanged.
			return desensitiz(mobile, "(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		} else {
			return mobile;
		}
	}

	/**
	 * 脱敏身份证。
	 *
	 * @param idCard
	 * @return
	 */
	public static String desensitizIdCard(String idCard) {
		if (StringValidator.isIdCard(idCard)) {
			// Keeps the first 10 and last 2 word characters with exactly six asterisks between,
			// whatever the length: "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJ******QR".
			return desensitiz(idCard, "(\\w{10})\\w*(\\w{2})", "$1******$2");
		} else {
			return idCard;
		}
	}

	/***
	 * 正则脱敏处理
	 *
	 * @param input
	 * 			输入
	 * @param regex
	 * 			正则表达式
	 * @param format
	 * 			掩码
	 * @return 脱敏后的字符串
	 */
	public static String desensitiz(String input, String regex, String format) {
		// format is a replaceAll replacement string: $n refers to a group, and a literal $ or
		// backslash must be escaped. Every match in input is replaced.
		return input.replaceAll(regex, format);
	}

}
