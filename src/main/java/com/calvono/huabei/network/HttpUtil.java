/*
 * Static entry points for HTTP calls that all share one header map. The map is filled from stored
 * preference values when the class loads and is rebuilt by setHeaders. Each request method checks
 * connectivity, then builds an OkHttpRequest with the URL, its parameters, content or files, and
 * the current headers, and passes the handler to the matching verb. When the device is offline
 * nothing is sent and the handler gets no call from this class.
 */
package com.calvono.huabei.network;

import android.content.Context;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.TDeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装okhttp网络请求
 */
public class HttpUtil {

    /**
     * The application context is read once at class load and used for every preference and version
     * lookup.
     */
    private static Context context = SkiboardApplication.getContext();

    //请求头信息
    public static Map<String, Object> headers = new HashMap<>();


    static {
        // Headers are added only when a token is stored, otherwise the map stays empty; the other
        // four values are not checked and may be stored as null entries, which HashMap accepts.
        if(PreferencesUtils.getString(context, "save_request_token_info") != null){
            headers.put("access-token", PreferencesUtils.getString(context, "save_request_token_info"));
            headers.put("client", PreferencesUtils.getString(context, "save_request_client_info"));
            headers.put("expiry", PreferencesUtils.getString(context, "save_request_expiry_info"));
            headers.put("token-type", PreferencesUtils.getString(context, "save_request_token_type_info"));
            headers.put("uid", PreferencesUtils.getString(context, "save_request_uid_info"));
            headers.put("terminal", "Android");
            headers.put("versions", TDeviceUtils.getVersionCode(context));
        }
    }


    /**
     * 再次获得请求头信息
     */
    public static void setHeaders() {
        // The static block runs only once, so this must be called after the stored token values
        // change for later requests to carry them. A new map replaces the old one instead of being
        // cleared, and it stays empty when no token is stored.
        headers = new HashMap<>();
        if(PreferencesUtils.getString(context, "save_request_token_info") != null){
            headers.put("access-token", PreferencesUtils.getString(context, "save_request_token_info"));
            headers.put("client", PreferencesUtils.getString(context, "save_request_client_info"));
            headers.put("expiry", PreferencesUtils.getString(context, "save_request_expiry_info"));
            headers.put("token-type", PreferencesUtils.getString(context, "save_request_token_type_info"));
            headers.put("uid", PreferencesUtils.getString(context, "save_request_uid_info"));
            headers.put("terminal", "Android");
            headers.put("versions", TDeviceUtils.getVersionCode(context));
        }
    }


    /**
     * Passes null parameters to the three-argument overload, which checks connectivity again.
     */
    public static void get(String url, HttpResponseHandler responseHandler) {
        if (NetWorkUtils.isNetworkConnected()) {
            get(url, null, responseHandler);
        }
    }

    public static void get(String url, Map<String, Object> params, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .params(params)
                    .headers(headers)
                    .get(response);
        }
    }

    public static void post(String url, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            post(url, null, response);
        }
    }

    public static void post(String url, Map<String, Object> params, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .params(params)
                    .headers(headers)
                    .post(response);
        }
    }

    /**
     * Sends only files, with no parameter map.
     */
    public static void upload(String url,  Map<String, Object> files, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .files(files)
                    .headers(headers)
                    .upload(response);
        }
    }

    /**
     * Combines form parameters and files in one request through postForm.
     */
    public static void postForm(String url,  Map<String, Object> params, Map<String, Object> files, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .params(params)
                    .headers(headers)
                    .files(files)
                    .postForm(response);
        }
    }

    /**
     * Unlike the other methods, this one skips the connectivity check and sends a raw string body
     * with post, so the request is attempted even when offline.
     */
    public static void post_(String url, String content, HttpResponseHandler response) {

            new OkHttpRequest.Builder()
                    .url(url)
                    .content(content)
                    .headers(headers)
                    .post(response);

    }

    public static void put(String url, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            put(url, null, response);
        }
    }

    /**
     * put and delete pass the map through content(...) rather than params(...).
     */
    public static void put(String url, Map<String, Object> content, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .content(content)
                    .headers(headers)
                    .put(response);
        }
    }

    public static void delete(String url, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            delete(url, null, response);
        }
    }

    public static void delete(String url, Map<String, Object> content, HttpResponseHandler response) {
        if (NetWorkUtils.isNetworkConnected()) {
            new OkHttpRequest.Builder()
                    .url(url)
                    .content(content)
                    .headers(headers)
                    .delete(response);
        }
    }
}
