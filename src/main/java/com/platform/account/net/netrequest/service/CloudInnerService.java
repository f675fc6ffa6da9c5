/*
 * Retrofit interface with a single POST call that fetches the domain configuration, wrapped in
 * CoreResponse.
 */
package com.platform.account.net.netrequest.service;

import androidx.annotation.Keep;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;
import com.platform.account.net.netrequest.annotation.NoIntercept;
import com.platform.account.net.netrequest.bean.DynamicHostRequest;
import com.platform.account.net.netrequest.bean.DynamicHostResponse;
import com.platform.account.net.netrequest.uc.CoreResponse;

import app.quatavio.CloudHostConfigInterceptor;
import app.quatavio.CloudReplaceHostInterceptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 内部服务
 */
@Keep
public interface CloudInnerService {

    /**
     * Marked NoDynamicHost, and NoIntercept with the two host interceptor classes, so code that
     * reads these annotations can leave this domain-config request out of host handling.
     */
    @POST("/api/config/domain-config")
    @NoDynamicHost
    @NoIntercept({CloudHostConfigInterceptor.class, CloudReplaceHostInterceptor.class})
    Call<CoreResponse<DynamicHostResponse>> getDynamicHostConfig(
            @Body DynamicHostRequest dynamicHostRequest);

}
