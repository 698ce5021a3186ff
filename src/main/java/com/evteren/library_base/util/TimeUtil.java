package com.evteren.library_base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them (yyyy-MM-dd HH:mm:ss) and as screens show them.
 */
public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatM_D = "MM-dd";
    public static final String dateFormat = "yyyy-MM-dd HH:mm";

    /**
     * Null when the text is empty or does not fit the pattern.
     */
    public static Date getDateByFormat(String text, String format) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "" for a null date.
     */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * A server date (yyyy-MM-dd HH:mm:ss) shown in the given pattern; other text is returned as
     * it is, null as "".
     */
    public static String getStringByFormat(String text, String format) {
        if (text == null) {
            return "";
        }
        Date date = getDateByFormat(text, dateFormatYMDHMS);
        return date == null ? text : formatDate(date, format);
    }

    /**
     * Seconds since 1970 in the given pattern.
     */
    public static String formatData(String format, long seconds) {
        return formatDate(new Date(seconds * 1000L), format);
    }

    /**
     * Recent times as "刚刚" / "n分钟前" / "n小时前" (under a day), older ones in outFormat.
     */
    public static String getTimeByDateHour(String text, String inFormat, String outFormat) {
        Date date = getDateByFormat(text, inFormat);
        if (date == null) {
            return text == null ? "" : text;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
        if (minutes < 0) {
            return formatDate(date, outFormat);
        } else if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return formatDate(date, outFormat);
    }
}
