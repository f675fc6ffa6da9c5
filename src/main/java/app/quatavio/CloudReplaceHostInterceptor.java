/*
 * Interceptor that rewrites the scheme and host of outgoing requests from a host model looked up
 * by the request's origin (scheme plus host), keeping the rest of the request. The replacement URL
 * comes from the model's getUrl with the configured region and "default" when a region is set,
 * otherwise from its "default" entry. If no URL, scheme or host can be derived, the original
 * request is forwarded unchanged.
 */
package app.quatavio;

import android.text.TextUtils;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;


import app.util.CommonUtils;



import hostconfig.AppGlobals;

import com.platform.usercenter.common.util.AcLogUtil;

import model.HostModel;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CloudReplaceHostInterceptor extends AbstractInterceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;
    Request request = realChain.request();
    if (!shouldIntercept(request)) {
      AcLogUtil.i("CloudReplaceHostInterceptor", "no need intercept");
      return realChain.proceed(request);
    }
    // Requests annotated with @NoDynamicHost keep their original host.
    boolean needChangeHost =
        CommonUtils.getRequestAnnotation(request, NoDynamicHost.class) == null;
    if (!needChangeHost) {
      AcLogUtil.d("CloudReplaceHostInterceptor", "not intercept, no need change host");
      return realChain.proceed(request);
    }
    HttpUrl httpUrl = request.url();
    HttpUrl.Builder originUrlBuilder = new HttpUrl.Builder();
    originUrlBuilder.host(httpUrl.host());
    originUrlBuilder.scheme(httpUrl.scheme());
    String originUrl = originUrlBuilder.build().toString();
    String domain = null;
    HostModel modelBean = AppGlobals.getHostModel(originUrl);
    // Null when no host model exists; with a config carrying a non-empty region, the model's
    // getUrl(region, "default") is used; otherwise the model's "default" entry.
    String replaceHostUrlTemp =
        modelBean == null
            ? null
            : (AppGlobals.appConfig() != null
                    && !TextUtils.isEmpty(AppGlobals.appConfig().getRegion())
                ? AppGlobals.getHostModel(originUrl).getUrl(AppGlobals.appConfig().getRegion(), "default")
                : (AppGlobals.getHostModel(originUrl) != null
                    ? (String) AppGlobals.getHostModel(originUrl).urls.get("default")
                    : null));
    AcLogUtil.i("CloudReplaceHostInterceptor", "url = " + replaceHostUrlTemp);
    if (TextUtils.isEmpty(replaceHostUrlTemp)) {
      return realChain.proceed(request);
    }
    String scheme = null;
    // When the app config says not HTTPS the scheme is forced to http; otherwise it comes from the
    // replacement URL. HttpUrl.get throws on a malformed URL, which is logged and leaves scheme
    // null.
    try {
      if (!TextUtils.isEmpty(replaceHostUrlTemp)
          && AppGlobals.appConfig() != null
          && !AppGlobals.appConfig().isHttps()) {
        scheme = "http";
      } else {
        HttpUrl replaceUrl = HttpUrl.get(replaceHostUrlTemp);
        if (replaceUrl != null) {
          scheme = replaceUrl.scheme();
        }
      }
    } catch (Exception e) {
      AcLogUtil.i("CloudReplaceHostInterceptor", "exception = " + e.getMessage());
    }
    try {
      // The host is parsed separately, so a malformed replacement URL leaves domain null even when
      // the scheme was forced to http.
      if (!TextUtils.isEmpty(replaceHostUrlTemp)) {
        HttpUrl replaceUrl = HttpUrl.get(replaceHostUrlTemp);
        if (replaceUrl != null) {
          domain = replaceUrl.host();
        }
      }
    } catch (Exception e2) {
      AcLogUtil.i("CloudReplaceHostInterceptor", "exception = " + e2.getMessage());
    }
    // Either part missing means the replacement cannot be applied, so the request goes out as it
    // came.
    if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(domain)) {
      return realChain.proceed(request);
    }
    HttpUrl.Builder urlBuilder = request.url().newBuilder();
    urlBuilder.scheme(scheme);
    urlBuilder.host(domain);
    HttpUrl build = urlBuilder.build();
    AcLogUtil.i("CloudReplaceHostInterceptor", "final url = " + build);
    // Method, headers, body and tags are kept; only the URL changes.
    return realChain.proceed(request.newBuilder().url(build).build());
  }
}
