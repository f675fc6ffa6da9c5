/*
 * An OkHttp interceptor that forwards each request unchanged and returns the chain's response. It
 * holds a DeviceInfoProvider in a public final field.
 */
package net.jalvovia;

import java.io.IOException;

import device.info.DeviceInfoProvider;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The last interceptor of the factory's chain; requests naming it in @NoIntercept skip it. It
 * passes each request on unchanged.
 */
public final class NoInterceptor implements Interceptor {
    public final DeviceInfoProvider config;

    public NoInterceptor(DeviceInfoProvider config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
