package com.platform.usercenter.account.ams.ipc

import androidx.annotation.Keep

/**
 * @description: 统一的基础参数
 */
@Keep
data class BasicInfoBean(
        val pkgName: String,
        val pkgVersion: String,
        val sdkVersion: String,
        var traceInfo: TraceLogBean? = null,
        /** 客户端穿过来的id */
        var bizAppId: String? = null,
        /** 客户端穿过来的密钥 */
        var bizAppKey: String? = null
)
