/*
 * Builds an OkHttp request whose method defaults to POST and whose body comes from exactly one
 * source: a params map serialized with Gson, a string, a byte array or a file. validParams decides
 * the body kind and buildRequestBody creates the body. wrapRequestBody wraps that body so upload
 * progress reaches the handler on the main thread, and buildRequest adds the headers, the tag and
 * the inherited requestBody. OkHttpPostFormRequest reuses buildRequest and the POST default but
 * replaces validParams and buildRequestBody.
 */
package com.calvono.huabei.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OkHttpPostRequest extends OkHttpRequest {

    /**
     * Public so OkHttpPostFormRequest can use it for byte-array parts. Here it is also the default
     * type for file and byte bodies.
     */
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream;charset=utf-8");

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");

    private static final int BODY_TYPE_PARAMS = 1;
    private static final int BODY_TYPE_STRING = 2;
    private static final int BODY_TYPE_BYTES = 3;
    private static final int BODY_TYPE_FILE = 4;
    private static final int BODY_TYPE_JSON = 5;

    private int mBodyType = 0;
    private MediaType mMediaType;
    private String mContent;
    private byte[] mBytes;
    private File mFile;
    private String mMethod;

    /**
     * A null method leaves mMethod null, and buildRequest later defaults it to POST; the second
     * constructor passes null here.
     */
    protected OkHttpPostRequest(String method, String url, Object tag, Map<String, Object> headers, Map<String, Object> params, MediaType mediaType, String content, byte[] bytes, File file) {
        super(url, tag, headers, params);
        this.mMediaType = mediaType;
        this.mContent = content;
        this.mBytes = bytes;
        this.mFile = file;
        if (method != null) {
            this.mMethod = method;
        }
    }

    protected OkHttpPostRequest(String url, Object tag, Map<String, Object> headers, Map<String, Object> params, MediaType mediaType, String content, byte[] bytes, File file) {
        this(null, url, tag, headers, params, mediaType, content, bytes, file);
    }

    /**
     * Exactly one of four sources must be set: a non-empty params map, content, bytes or file;
     * zero sources, or two or more, throw. content counts as JSON only when it starts with { and
     * ends with }, so {"k":1} is BODY_TYPE_JSON while k=1 is BODY_TYPE_STRING. mBodyType keeps the
     * last match, which is the only match once the count check passes.
     */
    protected void validParams() {
        int count = 0;
        if (params != null && !params.isEmpty()) {
            mBodyType = BODY_TYPE_JSON;
            count++;
        }
        if (mContent != null) {
            boolean isJson = mContent.startsWith("{") && mContent.endsWith("}");
            mBodyType = isJson ? BODY_TYPE_JSON : BODY_TYPE_STRING;
            count++;
        }
        if (mBytes != null) {
            mBodyType = BODY_TYPE_BYTES;
            count++;
        }
        if (mFile != null) {
            mBodyType = BODY_TYPE_FILE;
            count++;
        }
        if (count <= 0 || count > 1) {
            throw new IllegalArgumentException("the params , content , file , bytes must has one and only one .");
        }
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        //build headers
        Request.Builder builder = new Request.Builder();
        appendHeaders(builder, headers);
        builder.url(url).tag(tag);

        // The default is applied here rather than in the constructor, so when the caller gave no
        // method, mMethod is null until the request is built.
        if (mMethod == null) {
            mMethod = "POST";
        }

        // requestBody here is the inherited field, not the local value from buildRequestBody, so
        // it must already hold the body: OkHttp's Request.Builder.method rejects a null body for
        // POST.
        builder.url(url).tag(tag).method(mMethod, requestBody);
        return builder.build();
    }


    @Override
    protected RequestBody buildRequestBody() {
        validParams();
        RequestBody requestBody = null;
        switch (mBodyType) {
            case BODY_TYPE_FILE:
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_STREAM, mFile);
                break;
            case BODY_TYPE_BYTES:
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_STREAM, mBytes);
                break;
            case BODY_TYPE_STRING:
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_TEXT, mContent);
                break;
            case BODY_TYPE_JSON:
                Gson gson = new Gson();
                // JSON 形式的 content 直接发送，否则把 params 序列化
                String json = mContent != null ? mContent : gson.toJson(params);
                // Without an explicit type the fallback is text/plain, for JSON text too; set
                // mMediaType to label the body differently.
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_TEXT, json);
                break;
        }
        return requestBody;
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final HttpResponseHandler handler) {
        // For a method that HttpMethod.permitsRequestBody rejects, this returns null instead of a
        // wrapped body.
        if (!HttpMethod.permitsRequestBody(mMethod)) {
            return null;
        }
        CountingRequestBody countingRequestBody = new CountingRequestBody(requestBody, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength) {
                mOkHttpClientManager.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // Example: 1024 of 4096 bytes written gives 0.25. The runnable goes
                            // through the shared manager's main-thread Handler, so inProgress runs
                            // on the UI thread.
                            handler.inProgress(bytesWritten * 1.0f / contentLength);
                        }
                    }
                });
            }
        });
        return countingRequestBody;
    }

    private void appendFormParams(FormBody.Builder builder, Map<String, Object> params) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params == null || params.isEmpty()) {
            return;
        }
        for (String key : params.keySet()) {
            builder.add(key, String.valueOf(params.get(key)));
        }
    }
}
