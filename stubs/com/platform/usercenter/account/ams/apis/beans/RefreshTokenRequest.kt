// Stand-in for the account SDK's token-refresh request body.
package com.platform.usercenter.account.ams.apis.beans

data class RefreshTokenRequest(
    val appKey: String?,
    val userId: String?,
    val sign: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val timestamp: Long
)
