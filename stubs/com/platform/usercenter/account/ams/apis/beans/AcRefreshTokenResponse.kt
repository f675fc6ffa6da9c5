// Stand-in for the account SDK's token-refresh answer.
package com.platform.usercenter.account.ams.apis.beans

class AcRefreshTokenResponse {
    var v3TokenResp: V3TokenResp? = null

    class V3TokenResp {
        var idToken: String? = null
        var accessToken: String = ""
        var refreshToken: String = ""
        var accessTokenExp: Long = 0
        var refreshTokenExp: Long = 0
        var accessTokenRfAdv: Long = 0
        var refreshTokenRfAdv: Long = 0
    }
}
