/*
 * Gives the account SDK the app's foreground state and a flag, fixed at construction, for whether
 * the account page may be shown.
 */
package com.calnotec

import com.heytap.usercenter.accountsdk.AccountSDKExtension
import foreground.ForegroundMonitor

internal class AccountExtension(val showAcPage: Boolean) : AccountSDKExtension {
    override fun isForeground(): Boolean {
        return ForegroundMonitor.Holder.instance.isForeground()
    }

    override fun isShowAcPage(): Boolean {
        return showAcPage
    }
}
