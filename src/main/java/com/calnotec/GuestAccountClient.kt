/*
 * Account client for guest mode. Every call logs its own name and answers without touching the
 * network or any stored state. Callback methods call the callback before returning, with error
 * code -211 and a guest-mode message. Synchronous getters return that same response, isTokenExist
 * reports false, and switchEnv only returns false.
 */
package com.calnotec

import android.content.Context
import app.account.client.AccountClient
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.common.util.AcLogUtil

class GuestAccountClient : AccountClient {

    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        AcLogUtil.i("AcGuestClient", "getAccountInfo")
        // The callback runs on the calling thread before this method returns, so callers cannot
        // rely on it firing later.
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        AcLogUtil.i("AcGuestClient", "getAccountToken")
        return AcApiResponse(-211, "Now in guest mode!")
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getAccountTokenAsync")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getH5Token")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    override fun getId(): AcApiResponse<String> {
        AcLogUtil.i("AcGuestClient", "getId")
        return AcApiResponse(-211, "Now in guest mode!")
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getSdkToken")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    override fun isTokenExist(): Boolean {
        AcLogUtil.i("AcGuestClient", "isTokenExist")
        return false
    }

    /**
     * Ignores the context and the closable flag; the result is always the same guest error.
     */
    override fun login(context: Context, closable: Boolean, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "login")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    /**
     * Logs under the name loginWithRequest, not loginWithParam. acLoginParam is ignored.
     */
    override fun loginWithParam(context: Context, closable: Boolean, acLoginParam: AcLoginParam, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "loginWithRequest")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "refreshToken")
        callback.call(AcApiResponse(-211, "Now in guest mode!"))
    }

    /**
     * Unlike BaseAccountClient, this leaves the network manager and SDK config unchanged.
     */
    override fun switchEnv(env: Int, isOpOverSea: Boolean?): Boolean {
        return false
    }

}
