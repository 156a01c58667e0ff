/*
 * Callback whose methods are all empty, so callers override only the download events they need.
 */
package com.calvono.huabei.network;

public class FileDownloadCallback {

    public void onStart() {
    }

    public void onProgress(int currentProgress, long speed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
