package com.platform.usercenter.account.ams.ipc

import androidx.annotation.Keep

/**
 * @description: 授权回调
 */
@Keep
data class OAuthResponse(
        /**
         * 授权码
         */
        val authCode: String,
        /**
         * 客户端穿过来的state
         */
        val state: String
)
