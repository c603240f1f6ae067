/*
 * Converts between millisecond timestamps and date strings in two fixed patterns: date only, or
 * date plus hour and minute, chosen by isPreciseTime. Both directions build a fresh formatter
 * through getFormat, and parsing reports null or unparseable input as 0.
 */
package com.prisatro.custompickerview.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳的互相转换
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串
     *
     * @param timestamp     时间戳
     * @param isPreciseTime 是否包含时分
     * @return 格式化的日期字符串
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return getFormat(isPreciseTime).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳
     *
     * @param dateStr       日期字符串
     * @param isPreciseTime 是否包含时分
     * @return 时间戳，无法解析时返回 0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        if (dateStr == null) {
            return 0;
        }
        try {
            // parse reads only from the start of the string, so text after a matching prefix is
            // ignored. For example, "2020-01-02 10:30" with the date-only pattern gives midnight
            // of that day in the default time zone.
            return getFormat(isPreciseTime).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat getFormat(boolean isPreciseTime) {
        // SimpleDateFormat 不是线程安全的，每次新建
        return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD,
                Locale.CHINA);
    }
}
