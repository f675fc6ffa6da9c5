/*
 * Sends a sign-in request to the account service over IPC and reads back the locally cached auth
 * data. loginInner tags the caller's basic app info with the business app id and key, and wraps
 * the optional login parameter as JSON in an IPC request. It hands both to AcRequestHelper
 * together with an AuthCallback, which post-processes the response before the caller's onResult
 * sees it.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.IpcRequest
import androidx.transition.y_2
import app.thread.AppInfoUtils
import java.lang.ref.WeakReference

class AcAuthApi {

    companion object {

        /**
         * Shared recorder passed to every AuthCallback. When it is set to null, each login gets
         * its own new ApiControl instead.
         */
        @Deprecated("保留旧的响应事件处理类方法")
        @JvmField
        var legacyHandler: ApiControl? = ApiControl()

        /** IPC request code of a sign-in at the account service. */
        private const val IPC_CODE_AUTH = -1001
    }

    /**
     * Signs in through the account service; the page may only be opened when isShowPage is set.
     */
    @Suppress("LongParameterList")
    fun loginInner(
        contextRef: WeakReference<Context>,
        context: Context,
        appId: String,
        appKey: String,
        isShowPage: Boolean,
        traceId: String,
        param: AcLoginParam?,
        onResult: (AcApiResponse<AuthResponse>) -> Unit
    ) {
        val basicInfo = AppInfoUtils.getBasicInfo(context).apply {
            bizAppId = appId
            bizAppKey = appKey
        }
        val request = IpcRequest().apply {
            code = IPC_CODE_AUTH
            // A null param leaves the payload null, so no JSON is sent at all.
            payload = param?.let { y_2.toJson(it) }
        }
        val callback = AuthCallback(traceId, context, appId, appKey, legacyHandler ?: ApiControl(), onResult)
        // isShowPage and the literal true are forwarded unchanged, and AcRequestHelper decides
        // what they do to the request.
        AcRequestHelper.requestIpcWithBinder(
            isShowPage, context, contextRef, request, basicInfo, AuthResponse::class.java, traceId, true, callback
        )
    }

    /** 返回本地缓存的授权数据 */
    fun getLocalAuthResponse(context: Context, appId: String): AcApiResponse<AuthResponse> {
        // Reads only the stored auth data for appId and never contacts the service. A hit gives
        // code -200 with the data, and a miss gives -202 with a message and no data.
        val cache = AcRequestHelper.readAuthLocal(context, appId)
        AcLogUtil.i("AcAuthApi", "getLocalAuthResponse cache is null ? ${cache == null}")
        return if (cache != null) {
            // 返回缓存数据
            AcApiResponse(-200, data = cache)
        } else {
            // 缓存为空时返回错误
            AcApiResponse(-202, "Auth token is null")
        }
    }
}
