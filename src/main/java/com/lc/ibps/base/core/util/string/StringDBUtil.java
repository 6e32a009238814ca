/*
 * Converts between delimited database column names and camel-case field names in both directions,
 * with overloads that default the delimiter to underscore.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 工具类。
 *
 */
public class StringDBUtil {

	private StringDBUtil() {
	}

	/**
	 * 根据下划线拆分判断是不是有_隔开。
	 *
	 * @param dbField
	 * @return
	 */
	public static String dbFieldToField(String dbField) {
		return dbFieldToField(dbField, "_", true);
	}

	/**
	 * 根据分隔符拆分判断是不是有分隔符隔开。
	 *
	 * @param dbField           字符串。
	 * @param symbol            分割符号。
	 * @param upperExceptFirst  除第一段外，其余各段首字母大写。
	 * @return
	 */
	public static String dbFieldToField(String dbField, String symbol, boolean upperExceptFirst) {
		StringBuilder result = new StringBuilder();
		// Drops one leading and one trailing delimiter character so split yields no empty first
		// segment; for example "user_name_" becomes "user_name" and then "userName".
		if (dbField.startsWith(symbol)) {
			dbField = dbField.substring(1);
		}
		if (dbField.endsWith(symbol)) {
			dbField = dbField.substring(0, dbField.length() - 1);
		}
		// The delimiter is used as a regular expression, and other letters keep their case, so
		// "USER_NAME" gives "USERNAME".
		String[] arr = dbField.split(symbol);
		for (int i = 0; i < arr.length; i++) {
			String str = arr[i];
			// Empty segments, as from "a__b", add nothing and are not capitalised.
			if (upperExceptFirst && i != 0 && StringUtil.isNotEmpty(str)) {
				char oldChar = str.charAt(0);
				char newChar = Character.toString(oldChar).toUpperCase().charAt(0);
				str = StringUtil.build(newChar, str.substring(1));
			}
			result.append(str);
		}
		return result.toString();
	}

	/**
	 * 驼峰字符串按大写字母拼接分隔符。
	 *
	 * @param field    驼峰。
	 * @param symbol   分隔符号。
	 * @param caseType 大小写。
	 * @param lastUnderScore 后面是否要添加下划线。
	 * @return String
	 */
	public static String fieldToDbField(String field, String symbol, String caseType, boolean lastUnderScore) {
		if (StringUtil.isEmpty(field)) {
			return "";
		}
		int len = field.length();
		StringBuilder fieldBuilder = new StringBuilder(len);

		for (int i = 0; i < len; i++) {
			char c = field.charAt(i);
			// Inserts the delimiter before each uppercase letter except the first character, so
			// "userID" gives "user_I_D".
			if (i != 0 && Character.isUpperCase(c)) {
				fieldBuilder.append(symbol);
				fieldBuilder.append(c);
			} else {
				fieldBuilder.append(c);
			}
		}
		if(lastUnderScore){
			fieldBuilder.append(symbol);
		}
		// Switching on a null caseType throws NullPointerException; any other unknown value keeps
		// the original case.
		switch (caseType) {
		case "upper":
			return fieldBuilder.toString().toUpperCase();
		case "lower":
			return fieldBuilder.toString().toLowerCase();
		case "fixed":
		default:
			return fieldBuilder.toString();
		}
	}

	/**
	 * 驼峰转_下标。
	 *
	 * @param field
	 * @return
	 */
	public static String fieldToDbField(String field) {
		// For example "userName" becomes "user_Name_" and then "user_name_".
		return fieldToDbField(field, "_", "lower", true);
	}
}
