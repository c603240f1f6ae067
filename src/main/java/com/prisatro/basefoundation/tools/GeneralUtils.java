/*
 * Small helpers for string emptiness checks, decoding bytes into a Bitmap, formatting the current
 * time and whole-string regex matching.
 */
package com.prisatro.basefoundation.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class GeneralUtils {

    /**
     * 字符串为 null 或长度为 0
     */
    public static boolean isNullOrZeroLenght(String str) {
        // Only null and "" count as empty; a string of spaces does not.
        return str == null || str.length() == 0;
    }

    /**
     * 字符串不为 null 且长度大于 0
     */
    public static boolean isNotNullOrZeroLenght(String str) {
        return !isNullOrZeroLenght(str);
    }

    /**
     * 字节数组转 Bitmap；为空或无法解码时返回 null
     */
    public static Bitmap bytesToBimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // decodeByteArray returns null for bytes that are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 按格式（如 "yyyy-MM-dd"）取当前时间的字符串
     */
    public static String getRightNowDateString(String pattern) {
        // Creates a new SimpleDateFormat on each call, because that class is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 整个字符串是否匹配正则
     */
    public static boolean regularExpressionisOrNotLegal(String regex, String str) {
        if (str == null) {
            return false;
        }
        // The whole string must match: the regex \d+ matches "123" but not "a123".
        return Pattern.matches(regex, str);
    }
}
