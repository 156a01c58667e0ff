package com.calvono.huabei.utils.upload;

/**
 * Request上传进度回调接口
 *
 */
public interface ProgressRequestListener {

    /**
     * 回调
     *
     * @param bytesWritten 当前写入的字节数
     * @param contentLength 总字节数
     * @param done 是否写入完成
     */
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
