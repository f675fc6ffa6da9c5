package com.oplus.account.netrequest.intercepter;

import java.io.IOException;

import ids.util.IdHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GzipInterceptor extends BaseInterceptor {

    private static final String DETAIL_TAG = "AcIntercept.Gzip";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        if (isIgnoreIntercept(request)) {
            IdHelper.logInfo(DETAIL_TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        // Requests with no body or with a Content-Encoding header already set are not changed,
        // which also keeps a body from being compressed twice.
        if (null == request.body() || null != request.header("Content-Encoding")) {
            IdHelper.logInfo(DETAIL_TAG, "not interceptor!");
            return chain.proceed(request);
        }

        RequestBody body= request.body();
        final long originalLength = body.contentLength();
        Request.Builder newBuilder = new Request.Builder(request);
        newBuilder.addHeader("Content-Encoding", "gzip");
        RequestBody gzipRequestBody = new GzipRequestBody(body);
        newBuilder.method(request.method(), gzipRequestBody);
        Request compressed = newBuilder.build();

        // The compressed size always logs as -1, because GzipRequestBody reports no length.
        IdHelper.logInfo(DETAIL_TAG, "compressed, body size from "
                + originalLength + " to " + compressed.body().contentLength());

        return chain.proceed(compressed);
    }
}
