// Stand-in for the account SDK's stored sign-in result (tokens with their expiry times in ms and
// refresh advances in s).
package com.platform.usercenter.account.ams.ipc

data class AuthResponse(
    var idToken: String,
    var accessToken: String,
    var refreshToken: String,
    var pkgSign: String?,
    var deviceId: String?,
    var host: String?,
    var accessTokenExp: Long,
    var refreshTokenExp: Long,
    var accessTokenRfAdv: Long,
    var refreshTokenRfAdv: Long
) {
    var id: String? = null
    var brand: String? = null
    var country: String? = null
    var idc: String? = null
}
