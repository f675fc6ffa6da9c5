/*
 * Interceptor that, before a request goes out, asks HostConfigFetcher to fetch host configuration
 * for the request's scheme and host, then forwards the original request unchanged on every path.
 * Requests excluded through NoIntercept or marked NoDynamicHost skip the fetch. The fetch runs
 * under a class-wide lock, so concurrent requests wait and fetch one at a time.
 */
package app.quatavio;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;

import app.util.CommonUtils;


import hostconfig.HostConfigFetcher;

import com.platform.usercenter.common.util.AcLogUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CloudHostConfigInterceptor extends AbstractInterceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realInterceptorChain = chain;
    Request request = realInterceptorChain.request();
    if (!shouldIntercept(request)) {
      AcLogUtil.i("CloudHostConfigInterceptor", "no need intercept");
      return realInterceptorChain.proceed(request);
    }
    boolean needChangeDynamicHost =
        CommonUtils.getRequestAnnotation(request, NoDynamicHost.class) == null;
    if (!needChangeDynamicHost) {
      AcLogUtil.d(
          "CloudHostConfigInterceptor",
          Thread.currentThread() + "not intercept, no need dynamic host");
      return realInterceptorChain.proceed(request);
    }
    synchronized (CloudHostConfigInterceptor.class) {
      HttpUrl httpUrl = request.url();
      HttpUrl.Builder hostUrlBuilder = new HttpUrl.Builder();
      hostUrlBuilder.host(httpUrl.host());
      hostUrlBuilder.scheme(httpUrl.scheme());
      // The result is only logged; a failed fetch does not stop the request.
      boolean isSuccess = HostConfigFetcher.fetch(hostUrlBuilder.build().toString());
      AcLogUtil.d("CloudHostConfigInterceptor", Thread.currentThread() + ", isSuccess:" + isSuccess);
    }
    return realInterceptorChain.proceed(request);
  }
}
