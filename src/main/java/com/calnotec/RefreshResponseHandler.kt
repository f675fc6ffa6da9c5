/*
 * Wraps a refresh callback: each response is logged with traceId, a non-null AuthResponse is saved
 * locally for appId, and the response is recorded in feqController before callback receives it.
 */
package com.calnotec

import android.content.Context

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

class RefreshResponseHandler(
    private val traceId: String,
    private val context: Context,
    private val appId: String,
    private val feqController:ApiControl,
    private val callback: (AcApiResponse<AuthResponse?>) -> Unit
) : (AcApiResponse<AuthResponse?>) -> Unit {
    override fun invoke(response: AcApiResponse<AuthResponse?>) {
        AcLogUtil.i(
            "AcRefreshTokenApi", "refreshToken response code: " + response.code +
                    ", data is null? " + (response.data == null) + ", traceId: " + traceId
        )
        if (response.data != null) {
            // 缓存 auth response
            AcRequestHelper.saveAuthLocal(context, response.data!!, appId)
        }
        // The record key is appId followed by "_refresh_token_api", so appId "app1" gives
        // "app1_refresh_token_api". Failed responses are recorded too.
        feqController.record(appId+"_refresh_token_api",response)
        callback(response)
    }
}
