/*
 * Snapshot of an upload's progress: bytes sent so far, total length, and whether the transfer
 * finished. Its fields have no setters, and it is Serializable, so it can go into an Intent or
 * Bundle as a Serializable extra.
 */
package com.calvono.huabei.utils.upload;

import java.io.Serializable;

/**
 * 上传进度快照
 */
public class ProgressModel implements Serializable {
    private long currentBytes;
    private long contentLength;
    private boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
