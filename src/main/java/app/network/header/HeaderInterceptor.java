/*
 * Interceptor for OkHttp that adds device and app headers to every outgoing request. It merges
 * three header maps, sanitises each non-empty value so it can be sent as a header, rebuilds the
 * request for each header, then proceeds down the chain. Any failure while building headers is
 * logged, and the request goes out with the headers added up to that point.
 */
package app.network.header;

import android.content.Context;
import android.text.TextUtils;



import device.info.DeviceInfoProvider;

import net.header.BaseHeaders;
import net.header.ExtraHeaders;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.platform.usercenter.common.util.AcLogUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


public final class HeaderInterceptor implements Interceptor {
    public final Context context;
    public final DeviceInfoProvider config;

    public HeaderInterceptor(Context context, DeviceInfoProvider config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain customChain = chain;
        Request request = customChain.request();

        try {
            // Later putAll calls win: ExtraHeaders entries replace BaseHeaders entries with the
            // same key, and appMap entries replace both.
            HashMap<String, String> headers = BaseHeaders.get(this.context, this.config);
            headers.putAll(ExtraHeaders.get(this.context, this.config));
            headers.putAll(ExtraHeaders.appMap(this.config));
            if (!headers.isEmpty()) {
                for(Map.Entry<String, String> entry:headers.entrySet()){
                    String k = entry.getKey();
                    String v = entry.getValue();
                    // A pair whose key or value is null or empty is skipped rather than sent
                    // blank.
                    if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                        String value = v.trim();
                        if (value == null) {
                            value = "0";
                        } else{
                            // trim removes only outer whitespace, so inner line breaks are
                            // stripped here before the character scan.
                            value = value.replace("\n", "");
                            int len = value.length();

                            // URL-encode values holding control or non-ASCII characters
                            for(int j = 0; j < len; ++j) {
                                char c = value.charAt(j);
                                // The first character below 32 or above 126 makes the whole value
                                // URL-encoded once, and the scan stops. For example, a value
                                // holding a tab comes out with spaces as plus signs and other
                                // bytes as percent escapes.
                                if (c <= 31 || c >= 127) {
                                    try {
                                        value = URLEncoder.encode(value, "UTF-8");
                                        break;
                                    } catch (UnsupportedEncodingException e) {
                                        AcLogUtil.e("UCDeviceInfoUtil", String.valueOf(e));
                                    }
                                }
                            }
                        }
                        Request.Builder tempBuilder = request.newBuilder();
                        // header() replaces any value already set for this name rather than adding
                        // a second one.
                        tempBuilder.header(k.trim(), value);
                        request = tempBuilder.build();
                    }
                }
            }

        } catch (Exception e) {
            AcLogUtil.e("HeaderInterceptor", String.valueOf(e));
        }

        try{
            return customChain.proceed(request);
        }catch (Exception e){
            AcLogUtil.e("HeaderInterceptor", String.valueOf(e));
            // Any failure from proceed, runtime ones included, is logged and wrapped in a new
            // IOException.
            throw new IOException(e);
        }
    }
}
