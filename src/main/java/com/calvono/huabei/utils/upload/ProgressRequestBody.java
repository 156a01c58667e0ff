package com.calvono.huabei.utils.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装完成的RequestBody
 */
public class ProgressRequestBody extends RequestBody {
    //实际的待包装请求体
    private final RequestBody requestBody;
    //进度回调接口
    private final ProgressRequestListener listener;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;
    
    
    /**
     * 构造函数，赋值
     *
     * @param requestBody 待包装的请求体
     * @param listener    回调接口
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }
    
    
    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }
    
    /**
     * 重写调用实际的请求体的contentLength
     *
     * @return contentLength
     * @throws IOException 异常
     */
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }
    
    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapped sink is built on each call, since a retried request brings a new sink.
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(createProgressSink(sink));
//写入
        requestBody.writeTo(bufferedSink);
//必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }
    
    /**
     * 创建一个ForwardingSink，重写write方法 进行监听
     *
     * @param sink sink
     * @return ForwardingSink
     */
    private Sink createProgressSink(Sink sink) {
        // Progress is counted on the bytes passed to the delegate sink, so it tracks what leaves
        // the Okio buffer rather than what requestBody produces.
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long totalBytes = 0L;
            
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counting only after the delegate accepts the bytes means a write that throws
                // reports no progress.
                super.write(source, byteCount);
                // A zero length is queried again on the next write. If contentLength() returns -1
                // (unknown), done is never true.
                if (totalBytes == 0) {
                    //获得contentLength的值，后续不再调用
                    totalBytes = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //回调
                listener.onRequestProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        };
    }
}
