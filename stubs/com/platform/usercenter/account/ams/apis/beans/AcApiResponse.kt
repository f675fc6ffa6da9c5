// Stand-in for the account SDK's API result: code -200 means success.
package com.platform.usercenter.account.ams.apis.beans

data class AcApiResponse<out T> @JvmOverloads constructor(val code: Int, val msg: String? = null, val data: T? = null) {
    val isSuccess: Boolean
        get() = code == -200
}
