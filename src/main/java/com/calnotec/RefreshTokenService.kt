/*
 * Retrofit interface for the refresh call: a POST to api/token/refresh relative to the service's
 * base host, with headers taken from the map and the RefreshTokenRequest as the body.
 */
package com.calnotec

import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.apis.beans.RefreshTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RefreshTokenService {
    @POST("api/token/refresh")
    @NoDynamicHost
    fun refresh(@HeaderMap header: Map<String, String>,
                @Body bodyParam: RefreshTokenRequest):
            Call<CoreResponse<AcRefreshTokenResponse?>?>
}
