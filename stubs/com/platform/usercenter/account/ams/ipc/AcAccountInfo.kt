// Stand-in for the account SDK's account profile.
package com.platform.usercenter.account.ams.ipc

data class AcAccountInfo(
    var avatarUrl: String?,
    var userName: String?,
    var accountName: String?,
    var ssoid: String?
) {
    var sex: String? = null
    var classifyByAge: String? = null
    var status: String? = null
    var maskedMobile: String? = null
    var maskedEmail: String? = null
    var country: String? = null
    var isNameHasModified: Boolean = false
    var registerTime: String? = null
}
