/*
 * Gzip-compresses outgoing request bodies. Requests without a body, and requests that already
 * carry a Content-Encoding header, pass through untouched, so a body is never encoded twice.
 * Otherwise a copy of the request with the same method gets a "Content-Encoding: gzip" header and
 * a GzipRequestBody wrapping the original body. The compressed size is not known in advance, so
 * the log line always shows -1 as the new size.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import java.io.IOException;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GzipInterceptor extends AbstractInterceptor {

    private static final String DETAIL_TAG = "AcIntercept.Gzip";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        if (!shouldIntercept(request)) {
            AcLogUtil.i(DETAIL_TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        if (null == request.body() || null != request.header("Content-Encoding")) {
            AcLogUtil.i(DETAIL_TAG, "not interceptor!");
            return chain.proceed(request);
        }

        RequestBody body= request.body();
        final long originalLength = body.contentLength();
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.addHeader("Content-Encoding", "gzip");
        RequestBody gzipRequestBody = new GzipRequestBody(body);
        newBuilder.method(request.method(), gzipRequestBody);
        Request compressed = newBuilder.build();

        AcLogUtil.i(DETAIL_TAG, "compressed, body size from "
                + originalLength + " to " + compressed.body().contentLength());

        return chain.proceed(compressed);
    }
}
