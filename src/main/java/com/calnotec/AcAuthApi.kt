package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

class AcAuthApi {

    companion object {

        @Deprecated("保留旧的响应事件处理类方法")
        @JvmField
        var legacyHandler: ApiControl? = null
    }

    /** 返回本地缓存的授权数据 */
    fun getLocalAuthResponse(context: Context, appId: String): AcApiResponse<AuthResponse> {
        // Only the local cache is read. A missing entry gives code -202 with a message, never a
        // null response.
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
