/*
 * Retrofit interface for the host-configuration request of the account network layer.
 */
package com.oplus.account.netrequest.service;

import com.oplus.account.netrequest.bean.AcGetInitHostResponse;

import model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The account network layer's own request: the host configuration of the user's region.
 */
public interface AcInnerRequestService {
    /**
     * The relative path resolves against the base URL of the Retrofit instance that builds this
     * service. The request has no body or parameters, and the returned Call runs only when it is
     * executed or enqueued.
     */
    @POST("api/config/init-host")
    Call<ApiResponse<AcGetInitHostResponse, Object>> requestInitHostConfig();
}
