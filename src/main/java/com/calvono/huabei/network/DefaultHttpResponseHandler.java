/*
 * Handler base that makes onResponse a no-op and leaves onSuccess and onFalure abstract.
 */
package com.calvono.huabei.network;

/**
 * 网络请求回调
 */
public abstract class DefaultHttpResponseHandler<T> extends HttpResponseHandler<T> {
    @Override
    public void onResponse(T response) {
    }
}
