/*
 * Response body decorator that counts bytes as they are read and reports them to a
 * ProgressListener. Type and length pass straight through to the wrapped body. source() wraps the
 * underlying source once in a forwarding source whose read() adds each chunk to a running total.
 * It notifies the listener at the start, about every 50 KB, and when the total reaches the
 * declared length.
 */
package com.torsano.onebuilding.common.updateapp.c;

import com.torsano.onebuilding.common.updateapp.b.ProgressListener;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * 带进度返回体
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        // Built lazily and cached, so repeated source() calls share one stream and one running
        // count instead of restarting it.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            long fSize = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                if (listener != null && totalBytesRead == 0L) {
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                fSize += bytesRead;
                if (listener != null) {
                    // Example: with 8192-byte reads, six reads give 49152, below 51200, and the
                    // seventh gives 57344, which notifies and resets the counter.
                    if (fSize >= 50 * 1024) {
                        //每读取约50KB数据通知一次进度
                        listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        fSize = 0;
                    }
                    // Only fires when the length is known and matched; OkHttp reports an unknown
                    // length as -1, which a positive total never equals.
                    if (responseBody.contentLength() == totalBytesRead && totalBytesRead > 0) {
                        listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                }
                return bytesRead;
            }
        };
    }
}
