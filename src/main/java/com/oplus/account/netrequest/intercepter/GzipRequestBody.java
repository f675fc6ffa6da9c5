/*
 * Wraps a request body so that its bytes are gzip-compressed while being written. It keeps the
 * content type and reports an unknown length of -1, because the compressed size exists only after
 * writing; OkHttp then sends the body chunked.
 */
package com.oplus.account.netrequest.intercepter;

import uc.helper.UcHttpHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;

/**
 * RequestBody gzip 压缩
 */
public final class GzipRequestBody extends RequestBody {
    public final RequestBody delegate;

    public GzipRequestBody(final RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = UcHttpHelper.bufferSink(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        // Closing the gzip sink writes the gzip trailer; without it the compressed stream would be
        // incomplete.
        gzipSink.close();
    }

}
