/*
 * OkHttp interceptor that adds headers to requests accepted by shouldIntercept. It merges header
 * maps from BaseHeaders, ExtraHeaders and the provider's common header, then adds each non-empty
 * pair to the request before proceeding. If building the headers throws, the error is logged and
 * the request goes on with the headers added so far. Errors from proceeding are logged and
 * rethrown as IOException.
 */
package net.jalvovia;

import android.content.Context;
import android.text.TextUtils;


import app.quatavio.AbstractInterceptor;

import device.info.DeviceInfoProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.header.BaseHeaders;
import net.header.ExtraHeaders;
import net.log.NetLog;
import net.util.NetworkUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor extends AbstractInterceptor {
    public final Context context;
    public final DeviceInfoProvider config;

    public HeaderInterceptor(Context context2, DeviceInfoProvider deviceInfoProvider) {
        this.context = context2;
        this.config = deviceInfoProvider;
    }

    @Override // app.quatavio.AbstractInterceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = this.context;
        DeviceInfoProvider config = this.config;
        Request request = chain.request();
        if (!shouldIntercept(request)) {
            NetLog.info("HeaderInterceptor", "no need intercept");
            return chain.proceed(request);
        }
        try {
            // HashMap iteration order is arbitrary, so headers are added in no fixed order.
            HashMap map = BaseHeaders.get(context, config);
            // The order of putAll calls sets precedence: a later source overwrites an earlier one
            // on the same key, so config's common header wins.
            map.putAll(ExtraHeaders.get(context, config));
            map.putAll(ExtraHeaders.appMap(config));
            if (config != null && config.getCommonHeader() != null) {
                map.putAll(config.getCommonHeader());
            }
            if (!map.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Only non-empty names and values become request headers
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // The value is trimmed before encoding, so " abc " is sent as the encoded
                        // form of "abc".
                        String headerValue = NetworkUtil.encodeHeaderValue(value.trim());
                        // Each pair rebuilds the request, and addHeader appends rather than
                        // replaces, so a name already present ends up carrying two values.
                        request = request.newBuilder().addHeader(key.trim(), headerValue).build();
                    }
                }
            }
        } catch (Exception e) {
            // Because request is reassigned per header, headers added before the exception are
            // kept.
            NetLog.error("HeaderInterceptor", e.toString());
        }
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            NetLog.error("HeaderInterceptor", e.toString());
            // Wrapping keeps runtime failures from later in the chain inside this method's
            // IOException contract.
            throw new IOException(e);
        }
    }
}
