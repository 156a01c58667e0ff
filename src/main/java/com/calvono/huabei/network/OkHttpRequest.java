/*
 * Builds OkHttp requests and sends each one the moment a Builder verb such as get or post is
 * called. Builder stores url, tag, headers, params and body inputs, then picks a request subclass
 * per verb; invokeAsyn builds that subclass's body, wraps it with the handler, builds the Request
 * and hands both to mOkHttpClientManager.execute.
 */
package com.calvono.huabei.network;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求基类：先生成请求体，再包装进度，最后生成Request交给OkHttpClientManager执行
 */
public abstract class OkHttpRequest {

    protected OkHttpClientManager mOkHttpClientManager = OkHttpClientManager.getInstance();

    protected String url;
    protected Object tag;
    protected Map<String, Object> headers;
    protected Map<String, Object> params;

    /**
     * Written by invokeAsyn before buildRequest runs, so a subclass's buildRequest can read the
     * wrapped body from this field.
     */
    protected RequestBody requestBody;

    protected OkHttpRequest(String url, Object tag, Map<String, Object> headers, Map<String, Object> params) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.params = params;
    }

    protected abstract Request buildRequest();

    protected abstract RequestBody buildRequestBody();

    protected abstract RequestBody wrapRequestBody(RequestBody requestBody, HttpResponseHandler handler);

    public void invokeAsyn(HttpResponseHandler handler) {
        // Order matters: wrapping needs the freshly built body, and buildRequest reads the
        // requestBody field, so building the Request first would miss the body.
        requestBody = buildRequestBody();
        requestBody = wrapRequestBody(requestBody, handler);
        mOkHttpClientManager.execute(buildRequest(), handler);
    }

    /**
     * 值为null的头不发送
     */
    protected void appendHeaders(Request.Builder builder, Map<String, Object> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        // builder.header replaces any earlier value for the same name; non-null values become text
        // through String.valueOf, so an Integer 5 is sent as 5.
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * GET：参数拼在地址的查询串里，没有请求体
     */
    private static class OkHttpGetRequest extends OkHttpRequest {

        OkHttpGetRequest(String url, Object tag, Map<String, Object> headers, Map<String, Object> params) {
            super(url, tag, headers, params);
        }

        @Override
        protected Request buildRequest() {
            // url must be an absolute http or https address; for anything else HttpUrl.parse
            // returns null and newBuilder throws NullPointerException.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Null values are not skipped here as they are in appendHeaders;
                    // String.valueOf sends them as the text null. Entry {a:1} adds a=1 to any
                    // query already in url.
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            Request.Builder builder = new Request.Builder();
            appendHeaders(builder, headers);
            return builder.url(urlBuilder.build()).tag(tag).get().build();
        }

        @Override
        protected RequestBody buildRequestBody() {
            return null;
        }

        @Override
        protected RequestBody wrapRequestBody(RequestBody requestBody, HttpResponseHandler handler) {
            return requestBody;
        }
    }

    /**
     * Each setter stores the reference it is given and returns this for chaining; nothing is
     * copied or checked until a verb method runs.
     */
    public static class Builder {
        private String url;
        private Object tag;
        private Map<String, Object> headers;
        private Map<String, Object> params;
        private Map<String, Object> files;
        /**
         * Only one of the two content overloads takes effect: whichever runs last overwrites this
         * field.
         */
        private String content;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder headers(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public Builder files(Map<String, Object> files) {
            this.files = files;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * map以JSON字符串作为请求体
         */
        public Builder content(Map<String, Object> content) {
            this.content = content == null ? null : new Gson().toJson(content);
            return this;
        }

        /**
         * Every verb method builds a fresh request from the current fields and sends it at once,
         * so two verb calls on one Builder send two requests.
         */
        public OkHttpRequest get(HttpResponseHandler handler) {
            return invoke(new OkHttpGetRequest(url, tag, headers, params), handler);
        }

        public OkHttpRequest post(HttpResponseHandler handler) {
            return invoke(new OkHttpPostRequest("POST", url, tag, headers, params, null, bodyContent(), null, null), handler);
        }

        public OkHttpRequest put(HttpResponseHandler handler) {
            return invoke(new OkHttpPostRequest("PUT", url, tag, headers, params, null, bodyContent(), null, null), handler);
        }

        public OkHttpRequest delete(HttpResponseHandler handler) {
            return invoke(new OkHttpDeleteRequest("DELETE", url, tag, headers, params, null, bodyContent(), null, null), handler);
        }

        public OkHttpRequest upload(HttpResponseHandler handler) {
            return postForm(handler);
        }

        public OkHttpRequest postForm(HttpResponseHandler handler) {
            return invoke(new OkHttpPostFormRequest("POST", url, tag, headers, params, files), handler);
        }

        /**
         * 既无参数也无内容时发送空的JSON对象，请求体只能有一个来源
         */
        private String bodyContent() {
            // Examples: content null with params empty gives {}; content null with params {a:1}
            // gives null, so params are the only body source; content x gives x whatever params
            // hold.
            return content == null && (params == null || params.isEmpty()) ? "{}" : content;
        }

        private OkHttpRequest invoke(OkHttpRequest request, HttpResponseHandler handler) {
            request.invokeAsyn(handler);
            return request;
        }
    }
}
