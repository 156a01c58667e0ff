/*
 * Base class for typed HTTP callbacks. At construction each instance works out the type T that a
 * response should be turned into and keeps it in mType. It then receives lifecycle calls
 * (onBefore, inProgress, onFinish) and success or failure calls. Only onSuccess(int, T),
 * onFalure(int, ErrorInfo) and onResponse(T) are abstract; the other overloads are empty hooks.
 */
package com.calvono.huabei.network;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义请求网络回调
 */
public abstract class HttpResponseHandler<T> {

    /**
     * Computed for every instance from its runtime class; for new HttpResponseHandler<User>()
     * {...} the anonymous class's generic superclass yields User.
     */
    public Type mType = resolveType(getClass());
    public TypeReference mTypeReference;

    static Type resolveType(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // A raw subclass gets T from the (int, T) method its onSuccess hands the cast result to,
        // looked up in the subclass first, then in its enclosing classes.
        for (Class<?> c = clazz; type instanceof Class && c != null; c = c.getEnclosingClass())
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                // Skips synthetic bridge methods and the onFalure(int, ErrorInfo) signature, whose
                // second parameters are Object and ErrorInfo, so only a method with a concrete
                // second type matches.
                if (!m.isSynthetic() && p.length == 2 && p[0] == int.class && p[1] != Object.class && p[1] != ErrorInfo.class)
                    return p[1];
            }
        // A subclass without a type argument or such a method fails here, at construction time.
        if (type instanceof Class)
            throw new RuntimeException("Missing type parameter.");

        ParameterizedType paramsType = (ParameterizedType) type;
        // Only the first type argument is used, normalized with Gson's canonicalize helper.
        return $Gson$Types.canonicalize(paramsType.getActualTypeArguments()[0]);
    }


    /**
     * Ready-made String handler whose success, failure and response methods all do nothing; its
     * type argument makes mType resolve to String.
     */
    public static final HttpResponseHandler<String> DEFAULT_RESULT_CALLBACK = new HttpResponseHandler<String>() {
        @Override
        public void onSuccess(int statusCode, String response) {
            handleStringSuccess(statusCode, response);
        }

        public void handleStringSuccess(int statusCode, String response) {
        }


        @Override
        public void onFalure(int statusCode, ErrorInfo error) {
        }


        @Override
        public void onResponse(String response) {
            handleString(response);
        }

        public void handleString(String response) {
        }
    };


    public void onBefore(Request request) {
    }

    public void onFinish() {
    }

    public void inProgress(float progress) {
    }

    public abstract void onSuccess(int statusCode, T response);


    public void onSuccess() {
    }

    /**
     * 返回结果直接是JSONObject
     */
    public void onSuccess(JSONObject data) {
    }

    /**
     * 返回结果是json数组
     */
    public void onSuccess(JSONArray data) {
    }

    /**
     * 返回结果是对象列表
     */
    public void onSuccess(List<T> data) {
    }

    public void onSuccess(T data) {
    }


    public abstract void onFalure(int statusCode, ErrorInfo error);

    public void onFalure(String error) {
    }

    public void onFalure(ErrorInfo error) {

    }

    public void onNetworkError() {
    }

    public abstract void onResponse(T response);
}
