/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress to a ProgressListener.
 * Type and length come from the wrapped body. source() wraps the body's source once in a counting
 * ForwardingSource and buffers it, and each read updates the running total before calling the
 * listener.
 */
package com.dorletor.app.android.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带进度的文件下载响应体
 */

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // The running total lives in the anonymous source, and source() creates that source
            // only once per body.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A result of -1 marks end of stream and adds nothing. Example: reads of 8192,
                // 8192 and then -1 report 8192, 16384 and 16384, with done true only on the last.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // OkHttp reports the total as -1 when the length is unknown.
                listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

}
