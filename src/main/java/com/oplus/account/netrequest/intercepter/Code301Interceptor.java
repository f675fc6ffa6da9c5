/*
 * Follows a server-side region redirect that arrives as an HTTP 200 whose JSON body carries code
 * 301. The body is peeked and parsed through Code301TypeToken into an ApiResponse whose error data
 * is a CountryConfig. When that data has a country code and a non-empty domain map, both are saved
 * in HostConfigManager under the request's scheme plus host. The old response is then closed and
 * the same request is sent again. In every other case the first response is returned.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;


import model.ApiResponse;
import model.CountryConfig;

import netconfig.HostConfigManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * response code 301 拦截器， 更新HostConfig
 */

public final class Code301Interceptor extends AbstractInterceptor {
    private static final String DETAIL_TAG = "AcIntercept.Code301";

    private final Gson gson;
    public final Context context;

    public Code301Interceptor(Context context) {
        this.context = context;
        gson = new Gson();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        if (!shouldIntercept(request)) {
            AcLogUtil.i(DETAIL_TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);

        int code = response.code();
        // Only HTTP 200 is examined, because the 301 this interceptor handles is the code inside
        // the JSON body, not the HTTP status.
        if (200 != code) {
            AcLogUtil.i(DETAIL_TAG, "response null or code: " + code + " return response!");
            return response;
        }

        Type type = new Code301TypeToken().getType();
        ApiResponse<Object, CountryConfig> res = null;
        // A parse failure is only logged; res stays null and the check below returns the original
        // response.
        try {
            res = preParseResponse(response, type);
        } catch (Exception e) {
            AcLogUtil.i(DETAIL_TAG, "parse CommonResponse in 301 error:" + e.getMessage());
        }

        if (null == res || null == res.error || null == res.error.errorData || 301 != res.code) {
            AcLogUtil.i(DETAIL_TAG, "response or error, errorData null return response! " + (null != res ? res.code : ""));
            return response;
        }

        CountryConfig countryConfig = res.error.errorData;
        if (null == countryConfig.countryDomainMapping || countryConfig.countryDomainMapping.isEmpty()) {
            AcLogUtil.i(DETAIL_TAG, "domainConfigMap null or empty return response!");
            return response;
        }

        if (TextUtils.isEmpty(countryConfig.countryCode)) {
            AcLogUtil.i(DETAIL_TAG, "errorData301 empty return response!");
            return response;
        }

        // 当响应码为301时，更新该原始请求携带的countryCode，domainConfig -> 更新Url -> 重试该请求
        final String originUrl = request.url().scheme() + request.url().host();
        AcLogUtil.i(DETAIL_TAG, "redirect request go to update url by originUrl:" + originUrl);
        HostConfigManager.InstanceHolder.INSTANCE.saveHostConfig(
                context, originUrl, countryConfig.countryCode, countryConfig.countryDomainMapping);
        // The first response is discarded, so it is closed before the request goes through the
        // chain again.
        response.close();
        return chain.proceed(request);
    }

    private ApiResponse<Object, CountryConfig> preParseResponse(Response response, Type type) throws IOException {
        // peekBody buffers a copy, here the whole body given Long.MAX_VALUE, without consuming it,
        // so the returned response can still be read.
        return gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), type);
    }
}
