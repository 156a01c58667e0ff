/*
 * Wraps an OkHttp request body in a ProgressRequestBody, so the given listener gets byte counts
 * while the body is written.
 */
package com.calvono.huabei.utils.upload;

import okhttp3.RequestBody;

/**
 * OkHttp Upload Progress Util Class
 *
 */
public class ProgressHelper {
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressRequestListener progressRequestListener) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, progressRequestListener);
        return progressRequestBody;
    }
}
