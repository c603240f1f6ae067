/*
 * Stores values as strings under keys in one private SharedPreferences file.
 */
package com.prisatro.basefoundation.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（统一存在一个文件里，值都按字符串保存）
 */
public class SPUtils {

    // 保存在手机里的文件名
    public static final String FILE_NAME = "basefoundation_share_data";

    /**
     * 保存数据（存 value.toString()）
     */
    public static void putValue(Context context, String key, Object value) {
        // Values come back as String: putValue with 5 and then getValue returns "5". apply writes
        // in the background, and a null value acts like remove.
        getSP(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    /**
     * 读取数据；没有该值时返回 defaultValue
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        // getAll reads the value without a typed getter; defaultValue is returned unchanged when
        // the key is missing.
        Object value = getSP(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * 删除某个 key 的值
     */
    public static void removeValue(Context context, String key) {
        getSP(context).edit().remove(key).apply();
    }

    private static SharedPreferences getSP(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
