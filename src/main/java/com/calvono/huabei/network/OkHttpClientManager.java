/*
 * Wraps one shared OkHttpClient and turns each response into callbacks on an HttpResponseHandler,
 * delivered on the main thread. getInstance lazily builds the single instance, whose client has
 * fixed timeouts, a disk cache and, in debug builds, an explicit system trust manager. The
 * asynchronous execute runs the call on OkHttp's threads and stores session headers after a login
 * response. It then sends 400–599 to the error path and everything else to handleResponse, which
 * parses only 200 and 201 into the handler's type. Most outcomes end in sendSuccessResultCallback
 * or sendFailResultCallback, which post onSuccess or onFalure followed by onFinish through
 * mDelivery.
 */
package com.calvono.huabei.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvono.huabei.app.Constants;
import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * COMMENT: OkHttp的封装
 */

public class OkHttpClientManager {

    /**
     * Status passed to onFalure when no HTTP response arrived at all, such as a connection failure
     * or a timeout, so handlers can tell it apart from any real HTTP code.
     */
    private static final int DEFAULT_STATUS = 0;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile OkHttpClientManager sInstance;

    private OkHttpClient mOkHttpClient;

    /**
     * Bound to the main looper, so every onSuccess, onFalure and onFinish posted through it runs
     * on the UI thread even though OkHttp calls back on its own threads.
     */
    private Handler mDelivery;

    private Context mContext = SkiboardApplication.getContext();

    private OkHttpClientManager() {

        // Responses are cached under the app's cache directory, capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        Cache cache = new Cache(SkiboardApplication.getContext().getCacheDir(), 5 * 1024 * 1024);

        //创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();

        // Connect, write and read limits are 10, 20 and 30 seconds. Exceeding any of them ends in
        // onFailure, which reports status 0.
        client.connectTimeout(10, TimeUnit.SECONDS);
        client.writeTimeout(20, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        client.cache(cache);

        mDelivery = new Handler(Looper.getMainLooper());

        // Only debug builds install the explicit trust manager; other builds keep the builder's
        // default TLS setup.
        if (Constants.IS_DEBUG) {
            //使用系统默认的证书校验
            useSystemTrustManager(client);
        }

        mOkHttpClient = client.build();
    }

    /**
     * Initialising the default TrustManagerFactory with a null KeyStore makes it use the system's
     * installed CA certificates. The first X509TrustManager it offers goes into a TLS SSLContext
     * and is handed to the builder together with that context's socket factory, because OkHttp
     * takes both. If no such manager exists, or any lookup throws, the builder is left unchanged.
     */
    private void useSystemTrustManager(OkHttpClient.Builder client) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check inside the lock
     * stops two racing threads from each building a client.
     */
    public static OkHttpClientManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpClientManager();
                }
            }
        }
        return sInstance;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * onBefore runs synchronously on the caller's thread before the call is enqueued; the result
     * callbacks arrive later on the main thread. A null handler is replaced by
     * DEFAULT_RESULT_CALLBACK, so the response paths always receive a handler.
     */
    public void execute(Request request, final HttpResponseHandler responseHandler) {

        final HttpResponseHandler handler = responseHandler == null ? HttpResponseHandler.DEFAULT_RESULT_CALLBACK : responseHandler;
        handler.onBefore(request);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure with no HTTP answer: passing null makes handleErrorResponse
                // report DEFAULT_STATUS with an empty ErrorInfo.
                logRequest(call.request());
                handleErrorResponse(null, handler);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                logRequest(call.request());
                // Matched by exact URL string. The tokens are stored before the handler callback is
                // posted, so the requests it makes carry them.
                if (request.url().toString().equals(RestApi.URL.LoginAndRegist.LoginAndRegist)//登入注册
                        || request.url().toString().equals(RestApi.URL.LoginAndRegist.ThridPartyLogin)//第三方登入注册
                        ) {
                    //保存token等信息
                    PreferencesUtils.putString(mContext, "save_request_token_info", response.header("access-token"));
                    PreferencesUtils.putString(mContext, "save_request_token_type_info", response.header("token-type"));
                    PreferencesUtils.putString(mContext, "save_request_client_info", response.header("client"));
                    PreferencesUtils.putString(mContext, "save_request_expiry_info", response.header("expiry"));
                    PreferencesUtils.putString(mContext, "save_request_uid_info", response.header("uid"));

                    HttpUtil.setHeaders();//设置headers
                }

                // Only 400–599 take the error path here. Every other code goes to handleResponse,
                // which still treats anything except 200 and 201 as an error. For example, a 204
                // reaches handleResponseBody, falls through to handleErrorBody, and because its
                // body is empty it yields onFalure(204, new ErrorInfo()).
                if (response.code() >= 400 && response.code() <= 599) {
                    handleErrorResponse(response, handler);
                } else {
                    handleResponse(response, handler);
                }

            }
        });
    }

    /**
     * Synchronous variant: it blocks the calling thread until the whole body has been read into a
     * String, then fastjson maps that String onto clazz. No handler and no main-thread posting are
     * involved; network errors surface as the thrown IOException.
     */
    public <T> T execute(Request request, Class<T> clazz) throws IOException {
        final Call call = getOkHttpClient().newCall(request);
        final Response response = call.execute();
        final String string = response.body().string();
        return JSON.parseObject(string, clazz);
    }

    /**
     * Returns without any callback when either argument is null.
     */
    private void handleResponse(Response response, HttpResponseHandler responseHandler) {
        if (responseHandler == null || response == null)
            return;
        try {
            // Reading the body consumes it. If the read fails, the failure callback fires.
            handleResponseBody(response.code(), response.body().string(), responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
            sendFailResultCallback(response.code(), new ErrorInfo(), responseHandler);
        }
    }

    /**
     * A null response means the call never got an HTTP answer, and it becomes onFalure with
     * DEFAULT_STATUS. Otherwise the body is read once and handed to handleErrorBody for parsing.
     */
    private void handleErrorResponse(Response response, HttpResponseHandler responseHandler) {
        if (response == null) {
            if (responseHandler != null) {
                sendFailResultCallback(DEFAULT_STATUS, new ErrorInfo(), responseHandler);
            }
        } else {
            try {
                handleErrorBody(response.code(), response.body().string(), responseHandler);
            } catch (IOException e) {
                e.printStackTrace();
                sendFailResultCallback(response.code(), new ErrorInfo(), responseHandler);
            }
        }
    }

    /**
     * Public so other classes can report results the same way. Each post runs onFalure and then
     * onFinish on the main thread, in that order. A null handler makes the call do nothing.
     */
    public void sendFailResultCallback(final int code, final ErrorInfo errorInfo, final HttpResponseHandler responseHandler) {
        if (responseHandler == null)
            return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onFalure(code, errorInfo);
                responseHandler.onFinish();
            }
        });
    }

    /**
     * Success counterpart of sendFailResultCallback. object may be a parsed model, null for an
     * empty body, or the raw HTML string.
     */
    public void sendSuccessResultCallback(final int code, final Object object, final HttpResponseHandler responseHandler) {
        if (responseHandler == null)
            return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onSuccess(code, object);
                responseHandler.onFinish();
            }
        });
    }

    /**
     * Only 200 and 201 count as success; any other status is passed to handleErrorBody. The
     * handler must set mType or mTypeReference, and mType wins if both are set. With neither set,
     * the RuntimeException escapes onResponse on OkHttp's thread and no callback is posted.
     */
    private void handleResponseBody(int status, String responseBody, HttpResponseHandler responseHandler) {
        if (status == StatusCode.CREATED.getValue() || status == StatusCode.OK.getValue()) {
            if (responseHandler.mType != null || responseHandler.mTypeReference != null) {
                try {
                    Object object = null;
                    if (!TextUtils.isEmpty(responseBody)) {
                        // Case-sensitive prefix check: a body that begins with exactly "<!doctype
                        // html>" is delivered as the raw String without parsing, so onSuccess can
                        // receive a String whatever type the handler asked for.
                        if (responseBody.startsWith("<!doctype html>")) {//对于返回页面的异常处理
                            sendSuccessResultCallback(status, responseBody, responseHandler);
                            return;
                        }
                        if (responseHandler.mType != null) {
                            object = JSON.parseObject(responseBody, responseHandler.mType);
                        } else if (responseHandler.mTypeReference != null) {
                            object = JSON.parseObject(responseBody, responseHandler.mTypeReference);
                        }
                    }
                    // An empty body yields onSuccess with a null object. A parse exception is
                    // printed, and the failure callback fires.
                    sendSuccessResultCallback(status, object, responseHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendFailResultCallback(status, new ErrorInfo(), responseHandler);
                }
            } else {
                throw new RuntimeException("HttpResponseHandler is null!");
            }
        } else {
            handleErrorBody(status, responseBody, responseHandler);
        }
    }

    /**
     * Gates the session-clearing branch of handleErrorBody. The first 401 carrying code -1 clears
     * the session and sets this to false, and later ones do nothing while it stays false. Within
     * this class it is only ever set to false.
     */
    public boolean mIsShow = true;

    private void handleErrorBody(int status, String responseBody, final HttpResponseHandler responseHandler) {
        ErrorInfo errorInfo = null;
        if (status == StatusCode.UNAUTHORIZED.getValue()) {
            // A 401 with an empty body sends an empty ErrorInfo. An unparsable body returns
            // without any callback, so onFinish never runs.
            if (TextUtils.isEmpty(responseBody)) {
                sendFailResultCallback(status, new ErrorInfo(), responseHandler);
                return;
            }
            try {
                errorInfo = JSON.parseObject(responseBody, ErrorInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (errorInfo != null) {
                // Code -1 in a 401 body triggers session teardown instead of a failure callback.
                // The five token keys saved at login and the logged-in user key are set to null,
                // and then toAttractUserActivity is called. No onFalure or onFinish is posted on
                // this path.
                if (errorInfo.getCode() == -1) {
                    if (mIsShow) {
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_request_token_info", null);
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_request_token_type_info", null);
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_request_client_info", null);
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_request_expiry_info", null);
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_request_uid_info", null);
                        PreferencesUtils.putString(OkHttpClientManager.this.mContext, "save_user_info_logined", null);
                        ToggleActivityUtils.toAttractUserActivity(mContext);//令其登出
                        mIsShow = false;
                    }
                } else {
                    // Any other code in a parsable 401 body is reported normally, with the parsed
                    // ErrorInfo.
                    sendFailResultCallback(status, errorInfo, responseHandler);
                }
            }
        } else {
            // With a non-null handler, a non-401 error always produces onFalure. A body that fails
            // to parse, or an empty body, falls back to an empty ErrorInfo.
            if (!TextUtils.isEmpty(responseBody)) {
                if (status == StatusCode.FORBIDDEN.getValue()) {
                }
                try {
                    errorInfo = JSON.parseObject(responseBody, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo();
                }
                sendFailResultCallback(status, errorInfo, responseHandler);
            } else {
                errorInfo = new ErrorInfo();
                sendFailResultCallback(status, errorInfo, responseHandler);
            }
        }
    }

    /**
     * Scans both the queued and the running calls of the shared dispatcher and cancels each one
     * whose request tag equals tag. tag must not be null, because equals is called on it.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void logRequest(Request request) {
        // Runs only in debug builds and skips any URL containing "unread". Headers are read as a
        // multimap, so a repeated header appears as one key with a list of values.
        if (Constants.IS_DEBUG && !request.url().toString().contains("unread")) {
            StringBuffer sb = new StringBuffer();
            sb.append("『=====================================================================================\n");
            sb.append("\t\turl: ").append(request.url().toString()).append("\n");
            sb.append("\t\tisHttps: ").append(request.isHttps()).append("\n");
            sb.append("\t\tmethod: ").append(request.method()).append("\n");
            sb.append("\t\t------------------------------------HEAD INFO------------------------------------\n");
            Map<String, List<String>> stringListMap = request.headers().toMultimap();
            for (Map.Entry<String, List<String>> entry : stringListMap.entrySet()) {
                sb.append("\t\t");
                sb.append(entry.getKey()).append(": ").append(entry.getValue());
                sb.append("\n");
            }
            sb.append(" ");
        }
    }
}
