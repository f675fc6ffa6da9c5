/*
 * Asks the account service for the signed-in account's profile over IPC and delivers the answer to
 * a callback. It also reads the account id from the locally stored sign-in, parsing it out of the
 * id token when needed. Both calls are keyed by the caller's app id.
 */
package com.calnotec

import android.content.Context
import app.thread.AppInfoUtils
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

/**
 * The signed-in account's profile from the account service, and its id from the local sign-in.
 */
class ProfileApi {
    private val sink = ApiControl()

    fun getAccountInfo(
        context: Context,
        appId: String,
        appKey: String,
        traceId: String,
        onResult: (AcApiResponse<AcAccountInfo>) -> Unit
    ) {
        // The request carries the calling app's basic info, with the caller's app id and key set
        // on it.
        val basicInfo = AppInfoUtils.getBasicInfo(context).apply {
            bizAppId = appId
            bizAppKey = appKey
        }
        val request = IpcRequest().apply { code = IPC_CODE_PROFILE }
        @Suppress("UNCHECKED_CAST")
        val callback = GetProfileCallback(traceId, sink, appId, onResult) as AcCallback<AcApiResponse<AcAccountInfo>>
        // Returns at once; the answer goes to the callback.
        AcRequestHelper.requestIpc(context, request, basicInfo, AcAccountInfo::class.java, traceId, callback)
    }

    fun getIdLocal(context: Context, appId: String): AcApiResponse<String> {
        val auth = AcRequestHelper.readAuthLocal(context, appId)
            ?: return AcApiResponse(-202, "Auth token is null")
        // Only an auth without an id is parsed, and it is saved back only when parsing succeeds,
        // so a later call reads the id directly.
        if (auth.id.isNullOrEmpty() && AcRequestHelper.parseIdToken(auth)) {
            AcRequestHelper.saveAuthLocal(context, auth, appId)
        }
        val id = auth.id
        AcLogUtil.i("AcGetProfileApi", "getIdLocal id is null? ${id.isNullOrEmpty()}")
        // The log states only whether the id is empty, not the id. An empty id gives -1006;
        // otherwise the id is returned with -200.
        return if (id.isNullOrEmpty()) AcApiResponse(-1006, "Id is null") else AcApiResponse(-200, data = id)
    }

    companion object {
        /** IPC request code of a profile query at the account service. */
        private const val IPC_CODE_PROFILE = -1003
    }
}
