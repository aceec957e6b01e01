/*
 * Streams part of a local file as an OkHttp request body, copying it in 2048-byte segments and
 * reporting progress to an optional ProgressCallback. The constructor fixes the path, media type,
 * start offset and byte limit. Each writeTo call opens the file again, skips to the offset and
 * copies segments into the sink until the file ends or the copied count reaches byteCount.
 */
package com.zenbefen.evterio.base.http.retrofit.requestbody;

import com.zenbefen.evterio.base.http.retrofit.defaultimp.ProgressCallback;

import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class CustomRequestBody extends RequestBody {

    public static final int SEGMENT_SIZE = 2048;
    final String file;

    /**
     * Bytes copied so far in the current writeTo call, counted from the offset rather than from
     * the start of the file.
     */
    long total = 0;

    final int offset; // 初始位置
    final long byteCount; // 总字节数

    final MediaType contentType; // 类型

    private ProgressCallback listener;

    public CustomRequestBody(String file, MediaType contentType, int offset, long byteCount, ProgressCallback listener) {
        this.contentType = contentType;
        this.offset = offset;
        this.byteCount = byteCount;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // The reported length is byteCount minus offset; for example, byteCount 10000 with offset
        // 4000 gives 6000.
        return byteCount - offset;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;

        total = 0;

        FileInputStream inputStream = null;

        try {
            // The stream is opened inside the try block so that the finally block closes it even
            // if skip or the copy throws.
            inputStream = new FileInputStream(file);

            inputStream.skip(offset);

            source = Okio.source(inputStream);

            // total is a field and is reset at the start of each writeTo, so a repeated
            // writeTo on the same instance sends the body again.
            if(total < byteCount){
                long reed;

                while ((reed = source.read(bufferedSink.buffer(),SEGMENT_SIZE)) != -1){

                    total += reed;

                    // Flushing after each segment pushes those bytes out of the sink's buffer
                    // before progress is reported for them.
                    bufferedSink.flush();

                    if (listener != null) {
                        // Progress is reported as a file position, offset plus bytes copied,
                        // against byteCount; for example, offset 4000 after one full segment
                        // reports 6048.
                        listener.transferred(offset + total, byteCount);
                    }

                    if(total >= byteCount){
                        break;
                    }

                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            Util.closeQuietly(source);
        }

    }


}
