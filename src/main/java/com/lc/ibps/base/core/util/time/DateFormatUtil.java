/*
 * Static helpers that convert between Date values and strings in fixed patterns such as
 * "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss", and that render the current time. Fixed-pattern work
 * goes through per-thread SimpleDateFormat instances held in ThreadLocal fields, because a
 * SimpleDateFormat keeps mutable state while parsing or formatting. Multi-pattern parsing and
 * arbitrary-pattern formatting are delegated to commons-lang DateUtils and DateFormatUtils. The
 * lenient parse overloads log failures and return null, while the single-pattern ones throw
 * ParseException to the caller.
 */
package com.lc.ibps.base.core.util.time;

import com.lc.ibps.base.core.util.string.StringUtil;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日期转换工具类
 *
 */
public class DateFormatUtil {

    /**
     * Only static members exist, so the constructor is private to block instantiation.
     */
    private DateFormatUtil() {
    }

    @Deprecated
    protected static final DateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            "yyyy-MM-dd");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_DATETIME = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_DATETIME_NOSECOND = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_DATETIME_NOMINUTE = new SimpleDateFormat(
            "yyyy-MM-dd HH");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_TIME = new SimpleDateFormat(
            "HH:mm:ss");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_TIME_NOSECOND = new SimpleDateFormat(
            "HH:mm");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_TIMESTAMP = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_SHORT_DATE = new SimpleDateFormat(
            "yyyyMMdd");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_SHORT_MONTH = new SimpleDateFormat(
            "yyyyMM");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_MONTH = new SimpleDateFormat(
            "yyyy-MM");
    @Deprecated
    protected static final DateFormat DATE_FORMAT_YEAR = new SimpleDateFormat("yyyy");

    /**
     * initialValue runs lazily on a thread's first get(), giving each thread its own formatter;
     * every *_LOCAL field below follows the same scheme with its own pattern.
     */
    protected static final ThreadLocal<DateFormat> DATE_FORMAT_DATE_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_DATETIME_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_DATETIME_NOSECOND_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_DATETIME_NOMINUTE_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd HH");
    	}
    };


    protected static final ThreadLocal<DateFormat> DATE_FORMAT_TIME_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("HH:mm:ss");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_TIME_NOSECOND_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("HH:mm");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_TIMESTAMP_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_SHORT_DATE_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyyMMdd");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_SHORT_MONTH_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyyMM");
    	}
    };


    protected static final ThreadLocal<DateFormat> DATE_FORMAT_MONTH_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM");
    	}
    };

    protected static final ThreadLocal<DateFormat> DATE_FORMAT_YEAR_LOCAL = new ThreadLocal<DateFormat>(){
    	@Override
    	protected DateFormat initialValue() {
    		return new SimpleDateFormat("yyyy");
    	}
    };

    /**
     * Used only by the varargs parse to report strings that match none of the given patterns.
     */
    protected static Logger logger = LoggerFactory.getLogger(DateFormatUtil.class);

	/**
	 * A null string returns null here, and an empty one returns null in the varargs overload.
	 * Otherwise the first pattern that consumes the whole string wins: "2010-11-12 10:45" fails
	 * "yyyy", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd HH" before matching "yyyy-MM-dd
	 * HH:mm".
	 */
	public static Date parse(String dateString) {
		if (dateString == null) {
			return null;
		}
		// Time-only patterns produce a Date on 1970-01-01 in the default time zone, since no date
		// fields are parsed.
		String[] styles = { "yyyy",
				"yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss",
				"yyyy-MM-dd HH",
				"yyyy-MM-dd HH:mm",
				"yyyy-MM", "HH:mm:ss",
				"HH:mm",
				"yyyy-MM-dd HH:mm:ss.SSS" };

		return parse(dateString, styles);
	}

	/**
	 * Unlike the varargs overload, a non-matching string surfaces as ParseException instead of
	 * null.
	 */
	public static Date parse(String dateString, String style)
			throws ParseException {
		return DateUtils.parseDate(dateString, new String[] { style });
	}

	/**
	 * The sql subclasses are checked before the fallback because Timestamp, Time and java.sql.Date
	 * all extend java.util.Date; a Timestamp becomes "yyyy-MM-dd HH:mm:ss.SSS", and any other
	 * object uses the datetime pattern.
	 */
	public static String format(Object date) {
		if(date instanceof Timestamp) {
			return DATE_FORMAT_TIMESTAMP_LOCAL.get().format(date);
		}else if(date instanceof Time) {
			return DATE_FORMAT_TIME_LOCAL.get().format(date);
		}else if(date instanceof java.sql.Date) {
			return DATE_FORMAT_DATE_LOCAL.get().format(date);
		}else {
			return DATE_FORMAT_DATETIME_LOCAL.get().format(date);
		}

	}

	/**
	 * Empty and unparsable input both yield null, so a caller cannot tell them apart from the
	 * return value alone.
	 */
	public static Date parse(String dateString, String... style) {
		Date date = null;
		if (StringUtil.isEmpty(dateString)) {
			return date;
		}
		try {
			date = DateUtils.parseDate(dateString, style);
		} catch (Exception e) {
			logger.error("Parse the date(" + dateString + ") occur errors:"  + e.getMessage());
		}
		return date;
	}

	/**
	 * The pattern is supplied per call, so any SimpleDateFormat pattern is accepted here, not just
	 * the fixed ones.
	 */
	public static String format(Date date, String style) {
		return DateFormatUtils.format(date, style);
	}

	/**
	 * DateFormat.parse(String) may stop before the end of the text, so "2010-11-12 10:45" still
	 * parses as midnight of that date.
	 */
	public static Date parseDate(String dateString) throws ParseException {
		return DATE_FORMAT_DATE_LOCAL.get().parse(dateString);
	}

	public static String formatDate(Date date) {
		return DATE_FORMAT_DATE_LOCAL.get().format(date);
	}

	public static Date parseDateTime(String dateString) throws ParseException {
		return DATE_FORMAT_DATETIME_LOCAL.get().parse(dateString);
	}
	/**
	 * Same output as formatDateTime.
	 */
	@Deprecated
	public static String formatDatetTime(Date date) {
		return DATE_FORMAT_DATETIME_LOCAL.get().format(date);
	}

	public static String formatDateTime(Date date) {
		return DATE_FORMAT_DATETIME_LOCAL.get().format(date);
	}

	/**
	 * Despite the name, the output includes the date: "yyyy-MM-dd HH:mm", e.g. "2010-11-12 10:45".
	 */
	public static String formatTimeNoSecond(Date date) {
		return DATE_FORMAT_DATETIME_NOSECOND_LOCAL.get().format(date);
	}

	public static Date parseTimeNoSecond(String dateString)
			throws ParseException {
		return DATE_FORMAT_DATETIME_NOSECOND_LOCAL.get().parse(dateString);
	}

	/**
	 * The value is milliseconds since the epoch, rendered in the default time zone as "yyyy-MM-dd
	 * HH:mm:ss".
	 */
	public static String format(long millisecond) {
		Date date = new Date(millisecond);
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String format(long millisecond, String style) {
		Date date = new Date(millisecond);
		return format(date, style);
	}

	/**
	 * Passing null makes the one-argument variant fall back to "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getCurrentTime() {
		return getCurrentTime(null);
	}
	/**
	 * <pre>
	 * 获取系统当前日期
	 * </pre>
	 */
	public static String getCurrentDate() {
		return formatDate(new Date());
	}

	/**
	 * @return yyyyMMdd
	 */
	public static String getNowYMD() {
		// On 2010-11-12 this gives "20101112"; getNowYM and getNowY give "201011" and "2010".
		return DATE_FORMAT_SHORT_DATE_LOCAL.get().format(new Date());
	}

	public static String getNowYM() {
		return DATE_FORMAT_SHORT_MONTH_LOCAL.get().format(new Date());
	}

	public static String getNowY() {
		return DATE_FORMAT_YEAR_LOCAL.get().format(new Date());
	}

	/**
	 * <pre>
	 * example:2010-11-12 10:45:56
	 * String year = DateFormatUtil.getNowPart(&quot;yyyy&quot;);
	 * </pre>
	 */
	public static String getNowPart(String format) {
		// The pattern is applied to the current instant, so "yyyy" at 2010-11-12 10:45:56 yields
		// "2010".
		return DateFormatUtils.format(new Date(), format);
	}

	public static String getCurrentTime(String style) {
		// A null or empty style is replaced by the full datetime pattern instead of being passed
		// to the formatter.
		if (StringUtil.isEmpty(style)) {
			style = "yyyy-MM-dd HH:mm:ss";
		}
		return format(new Date(), style);
	}

}
