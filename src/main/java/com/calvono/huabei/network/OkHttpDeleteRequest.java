/*
 * Builds an OkHttp request whose method defaults to DELETE and whose body comes from exactly one
 * source: a params map serialized with Gson, a string, a byte array or a file. validParams picks
 * the body kind and buildRequestBody creates the body. wrapRequestBody wraps that body so upload
 * progress reaches the handler on the main thread, and buildRequest attaches the headers, the tag
 * and the inherited requestBody. Fields and body rules match OkHttpPostRequest; only the default
 * method differs.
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

public class OkHttpDeleteRequest extends OkHttpRequest {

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
     * method may be null. In that case mMethod stays null until buildRequest fills in DELETE.
     */
    protected OkHttpDeleteRequest(String method, String url, Object tag, Map<String, Object> headers, Map<String, Object> params, MediaType mediaType, String content, byte[] bytes, File file) {
        super(url, tag, headers, params);
        this.mMediaType = mediaType;
        this.mContent = content;
        this.mBytes = bytes;
        this.mFile = file;
        if (method != null) {
            this.mMethod = method;
        }
    }

    protected OkHttpDeleteRequest(String url, Object tag, Map<String, Object> headers, Map<String, Object> params, MediaType mediaType, String content, byte[] bytes, File file) {
        this(null, url, tag, headers, params, mediaType, content, bytes, file);
    }

    /**
     * Counts how many body sources are set; exactly one is allowed, and an empty params map does
     * not count. Content shaped like {...} is sent as JSON text and anything else as plain text:
     * "{}" gives BODY_TYPE_JSON, while "{" gives BODY_TYPE_STRING. Setting both params and content
     * gives a count of 2 and throws, as does setting none.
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

        // DELETE is applied only here, so when no method was passed in, mMethod is still null
        // before buildRequest runs.
        if (mMethod == null) {
            mMethod = "DELETE";
        }
        builder.url(url).tag(tag).method(mMethod, requestBody);
        return builder.build();
    }


    @Override
    protected RequestBody buildRequestBody() {
        validParams();
        RequestBody requestBody = null;
        switch (mBodyType) {
            case BODY_TYPE_FILE:
                // Without an explicit media type, files and bytes are sent as octet-stream and
                // strings as text/plain.
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_STREAM, mFile);
                break;
            case BODY_TYPE_BYTES:
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_STREAM, mBytes);
                break;
            case BODY_TYPE_STRING:
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_TEXT, mContent);
                break;
            // mContent is used when set. Otherwise a params map such as a=1 becomes the Gson text
            // {"a":1}, labeled text/plain unless mMediaType is given.
            case BODY_TYPE_JSON:
                // Params go out as JSON, as OkHttpPostRequest sends them.
                requestBody = RequestBody.create(mMediaType != null ? mMediaType : MEDIA_TYPE_TEXT, mContent != null ? mContent : new Gson().toJson(params));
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
                            // Progress is a fraction: 512 of 2048 bytes written gives 0.25. Each
                            // update is posted through the manager's main-thread Handler, so
                            // inProgress runs on the UI thread.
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
