/*
 * Thin wrappers around fastjson's JSON class that turn empty input and parse errors into null
 * instead of exceptions. The object and list converters first turn any value into JSON text, or
 * use it unchanged when it is already a String. They then go through getJsonToBean or
 * getJsonToList, so all parsing shares the same empty check and the same error handling.
 */
package com.prisatro.basefoundation.tools;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson 封装。
 * 解析按属性名智能匹配（不区分大小写，如 JSON 的 recCode 可填入 recCODE）；
 * JSON 对象/数组的值也可填入 String 属性（填入的是它的 JSON 文本）。
 * 解析失败时返回 null。
 */
public class FastJsonHelper {

    /**
     * 对象转 JSON 文本（null 转为 "null"）
     */
    public static String getBeanToJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * JSON 文本转对象；文本为空或格式不对时返回 null
     */
    public static <T> T getJsonToBean(String jsonString, Class<T> clazz) {
        // Null or empty text never reaches the parser.
        if (GeneralUtils.isNullOrZeroLenght(jsonString)) {
            return null;
        }
        try {
            // Any exception, a type mismatch included, becomes null, so callers cannot tell bad
            // text from missing text.
            return JSON.parseObject(jsonString, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把解析后取出的值（JSONObject、JSONArray、String、Integer 等）转成指定类型；
     * 转 String 时，非文本的值得到它的 JSON 文本。转换失败返回 null
     */
    public static <T> T getJsonObjectToBean(Object jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }
        if (clazz.isInstance(jsonObject)) {
            // A value that already has the requested type is returned as the same object, without
            // re-parsing.
            return clazz.cast(jsonObject);
        }
        // A String value is taken to be JSON text already and is not serialized again.
        String jsonString = jsonObject instanceof String ? (String) jsonObject : JSON.toJSONString(jsonObject);
        if (clazz == String.class) {
            // For example, a JSONObject requested as String returns its JSON text, such as
            // {"a":1}.
            return clazz.cast(jsonString);
        }
        return getJsonToBean(jsonString, clazz);
    }

    /**
     * 把解析后取出的数组值（JSONArray 或数组的 JSON 文本）转成 ArrayList；失败返回 null
     */
    public static <T> List<T> getJsonObjectToList(Object jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }
        // The same rule as in getJsonObjectToBean: a String is used as it is, and anything else is
        // serialized first.
        String jsonString = jsonObject instanceof String ? (String) jsonObject : JSON.toJSONString(jsonObject);
        return getJsonToList(jsonString, clazz);
    }

    /**
     * JSON 数组文本转 ArrayList；文本为空或格式不对时返回 null
     */
    public static <T> List<T> getJsonToList(String jsonString, Class<T> clazz) {
        if (GeneralUtils.isNullOrZeroLenght(jsonString)) {
            return null;
        }
        try {
            List<T> list = JSON.parseArray(jsonString, clazz);
            // Copied into an ArrayList, so callers always get that concrete, mutable list type.
            return list == null ? null : new ArrayList<>(list);
        } catch (Exception e) {
            return null;
        }
    }
}
