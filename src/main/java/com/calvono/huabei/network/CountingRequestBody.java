/*
 * Wraps another request body to report upload progress: the content type and length come from the
 * wrapped body, and writeTo routes its bytes through a CountingSink. That sink adds each written
 * byte count to a running total and passes the total, with contentLength(), to the listener, which
 * therefore must be non-null. Each writeTo creates a fresh sink, so the count restarts at zero if
 * the body is written again.
 */
package com.calvono.huabei.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {

    protected RequestBody delegate;
    protected Listener listener;

    protected CountingSink countingSink;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        long contentLength = 0;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the wrapped body is reported as -1, meaning the length is
            // unknown.
            contentLength = -1;
        }

        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through the counting sink, so the
        // final writes are counted before writeTo returns.
        bufferedSink.flush();
    }

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }


    public final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onRequestProgress(bytesWritten, contentLength());

        }
    }

}
