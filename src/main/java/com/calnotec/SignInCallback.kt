/*
 * Turns the account SDK's SignInAccount result into an AcApiResponse holding an AcAccountToken and
 * passes it to the wrapped callback, logging each stage with requestName and traceId. Before
 * reading the result it reinstalls the client's saved sdkConfig, which undoes the config swap made
 * by initSdk.
 */
package com.calnotec

import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.common.util.AcLogUtil

private const val TAG = "AcOldAccountClient"

internal class SignInCallback(
    private val requestName: String,
    private val traceId: String,
    private val client: OldAccountClient,
    private val callback: AcCallback<Any>,
) : AccountNameTask.onReqAccountCallback<SignInAccount> {
    override fun onReqStart() {
        AcLogUtil.i(TAG, "request $requestName start..traceId: $traceId")
    }

    override fun onReqFinish(data: SignInAccount?) {
        // Restore the config that was in use before the sign-in request
        client.sdkConfig?.let { AccountAgentClient.get().init(it) }
        AcLogUtil.s(TAG, "request $requestName finish, data: $data，traceId: $traceId")
        AcLogUtil.i(TAG, "request $requestName finish, data is null? ${data == null}，traceId: $traceId")
        // Null data gives -1006. Otherwise a missing token marks a failure, and the SDK result
        // code is mapped through ResultCodeMapper.
        if (data == null) {
            callback.call(AcApiResponse(-1006, "Ipc response data is null", null))
        } else {
            val token = data.token
            // A missing device id, ssoid or country becomes an empty string rather than null.
            val guid = data.deviceId ?: ""
            val userInfo = data.userInfo
            val ssoid = userInfo?.ssoid ?: ""
            val country = userInfo?.country ?: ""
            if (token == null) {
                val mappedCode = ResultCodeMapper.mapResultCode(data.resultCode)
                val msg = data.resultMsg ?: ""
                AcLogUtil.e(TAG, "request $requestName fail, code: ${mappedCode}, msg: $msg，traceId: $traceId")
                callback.call(AcApiResponse(mappedCode, msg, null))
            } else {
                AcLogUtil.i(TAG, "request $requestName success，traceId: $traceId")
                // Example: token "t" with no device id and no userInfo yields AcAccountToken("t",
                // "", "", null, "", null) under code -200.
                callback.call(AcApiResponse(-200, data = AcAccountToken(token, guid, ssoid, null, country, null)))
            }
        }
    }

    override fun onReqLoading() {
        AcLogUtil.i(TAG, "request $requestName loading..traceId: $traceId")
    }
}
