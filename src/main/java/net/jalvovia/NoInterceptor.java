package net.jalvovia;

import java.io.IOException;

import app.quatavio.AbstractInterceptor;
import device.info.DeviceInfoProvider;
import net.log.NetLog;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The last interceptor of the factory's chain; requests naming it in @NoIntercept skip it. It
 * passes each request on unchanged and logs the ones it sees.
 */
public final class NoInterceptor extends AbstractInterceptor {
    public final DeviceInfoProvider config;

    public NoInterceptor(DeviceInfoProvider config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (shouldIntercept(chain.request())) {
            NetLog.info("NoInterceptor", chain.request().url().toString());
        }
        return chain.proceed(chain.request());
    }
}
