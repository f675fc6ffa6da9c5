/*
 * Only logs the response code and whether data is null; RefreshTokenApi runs it before the
 * caller's callback when isRefreshOldToken is true.
 */
package com.calnotec

import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil

class RefreshOldTokenCallback : AcCallback<AcApiResponse<AuthResponse?>> {
    override fun call(response: AcApiResponse<AuthResponse?>) {
        AcLogUtil.i("AcRefreshTokenApi", "refreshOldToken response code: ${response.code}, data is null? ${response.data == null}")
    }
}
