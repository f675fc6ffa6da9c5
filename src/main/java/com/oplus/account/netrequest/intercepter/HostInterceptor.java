/*
 * Rewrites the scheme, host and port of outgoing requests to a region-specific domain taken from
 * the HostConfigManager singleton. The lookup key into hostMap is the request's scheme and host
 * joined together. Every intercepted call also stores that key in the shared currentHost field.
 * Requests whose key is unknown, or whose mapping yields no domain, pass through unchanged; path,
 * query and fragment are always kept.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.DomainMappingParser;
import netconfig.HostConfigManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostInterceptor extends AbstractInterceptor {
  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    if (!shouldIntercept(request)) {
      AcLogUtil.i("AcIntercept.Host", "ignore intercept!");
      return chain.proceed(request);
    }
    HostConfigManager hostConfigManager = HostConfigManager.InstanceHolder.INSTANCE;
    hostConfigManager.currentHost = request.url().scheme() + request.url().host();
    String globalDomain = "";
    if (hostConfigManager.hostMap.containsKey(hostConfigManager.currentHost)) {
      DomainMappingParser domainMapping = hostConfigManager.hostMap.get(hostConfigManager.currentHost);
      String region = hostConfigManager.region;
      ConcurrentHashMap<String, String> domains = domainMapping.domainMap;
      // The first entry whose key contains the region wins, otherwise the "default" entry is used
      String matchedDomain = null;
      // ConcurrentHashMap has no defined iteration order, so when several keys contain the region
      // the chosen one may vary; region "in" matches both "IN" and "SINGAPORE",
      // case-insensitively.
      for (Map.Entry<String, String> entry : domains.entrySet()) {
        if (!TextUtils.isEmpty(region) && entry.getKey().toUpperCase(Locale.ROOT).contains(region.toUpperCase(Locale.ROOT))) {
          matchedDomain = entry.getValue();
          break;
        }
      }
      globalDomain = matchedDomain != null ? matchedDomain : domains.get("default");
    }
    if (TextUtils.isEmpty(globalDomain)) {
      AcLogUtil.i("AcIntercept.Host", "ignore intercept: global domain empty!");
      return chain.proceed(request);
    }
    AcLogUtil.i("AcIntercept.Host", "change host to : " + globalDomain);
    HttpUrl url = request.url();
    // globalDomain must be a full http or https URL: HttpUrl.parse returns null otherwise, and the
    // next line then throws.
    HttpUrl createUrl = HttpUrl.parse(globalDomain);
    HttpUrl.Builder builder = url.newBuilder();
    builder.scheme(createUrl.scheme());
    builder.host(createUrl.host());
    // The port also comes from the mapped URL, so a mapping without an explicit port gets its
    // scheme's default, such as 443 for https, whatever port the original URL used.
    builder.port(createUrl.port());
    HttpUrl realUrl = builder.build();
    Request newReq = request.newBuilder().url(realUrl).build();
    return chain.proceed(newReq);
  }
}
