/*
 * Converts objects to and from JSON through one shared Gson instance, with entry points for single
 * objects, lists and maps.
 */
package com.calvono.huabei.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson转换
 */
public class JsonUtil {

    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static Gson gson = new Gson();

    public static String toJsonObj(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T jsonToObj(String json, Class<T> clazz) {
        // Returns null for null or empty input, and throws JsonSyntaxException for malformed JSON.
        return gson.fromJson(json, clazz);
    }

    /**
     * type如new TypeToken<List<X>>(){}.getType()；返回原始类型，调用处可直接赋值或强转
     */
    public static List jsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <K, V> Map<K, V> jsonToMap(String json, Type type) {
        // type must describe both the key and value types, built the same way as for jsonToList.
        return gson.fromJson(json, type);
    }
}
