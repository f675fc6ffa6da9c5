// Stand-in for the account SDK's account token.
package com.platform.usercenter.account.ams.apis.beans

data class AcAccountToken(
    val accessToken: String?,
    val deviceId: String?,
    val ssoid: String?,
    val brand: String?,
    val country: String?,
    val idc: String?
)
