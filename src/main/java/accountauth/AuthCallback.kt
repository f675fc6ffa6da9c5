/*
 * Handles account SDK responses: token results update the shared AccountStatusMonitor and persist
 * outcomes through AccountSupport, while account-info results only forward a user name and avatar.
 * On a successful token, the code notifies the monitor, reads the account id through the SDK
 * proxy, saves it and clears account data, and only then marks the user as set up. On an error,
 * the code branches on the response code: one code is ignored, and every other code first
 * overwrites the stored ssoid with "NA". The static AccountStatusMonitor.waitForCallback flag is
 * shared state that most paths reset to false.
 */
package accountauth

import android.content.Context
import app.account.AccountSupport
import app.account.proxy.AccountCallback
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import com.oplus.ndsf.common.AccountInfo
import com.oplus.ndsf.common.AccountResponse
import com.oplus.ndsf.common.AccountToken
import ids.util.IdHelper

class AuthCallback(
    val authHandler: DsfAccountAuth,
    val context: Context
) : AccountCallback {
    companion object {
        private const val TAG = "DsfAuthDemand"
    }

    override fun call(response: AccountResponse<AccountToken>?) {
        if (response != null) {
            LogUtils.debug(TAG, "AccountToken callback")
            // Handler.removeCallbacksAndMessages(null) drops every pending message and runnable on
            // that handler, so nothing queued before this response runs after it.
            authHandler.handler.removeCallbacksAndMessages(null)
            if (response.isSuccess) {
                LogUtils.debug(TAG, "loginCallback onSuccess")
                AccountStatusMonitor.waitForCallback = false
                AccountStatusMonitor.getInstance()?.notifyStatusChanged(1)
                AccountStatusMonitor.getInstance()?.notifyModeChanged(7, -1)
                // runCatching is inline, so each `return` inside it leaves call() itself; on the
                // null-proxy path neither onFailure nor onSuccess runs. Any exception from
                // getSdkAccount, getAccountId, saveSsoid or clearAccountData goes to onFailure.
                runCatching {
                    val sdkAccount = DsfAccountAuth.getSdkAccount(context)
                    if (null != sdkAccount) {
                        IdHelper.logProxyInfo("AccountProxy", "getAccountId")
                        var ssoid =
                            sdkAccount.connectAccountUtil().getAccountId()
                        AccountSupport.saveSsoid(context, ssoid)
                        authHandler.clearAccountData(
                            context
                        )
                    } else {
                        LogUtils.error(TAG, "get AccountProxy fail!!!")
                        AccountSupport.saveAuthResult(context, "ERROR")
                        AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1)
                        return
                    }
                }.onFailure { e ->
                    LogUtils.error(TAG, "Dsf getAccountId excption:$e!!!")
                    AccountSupport.saveAuthResult(context, "ERROR")
                    AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1)
                    return
                }.onSuccess {
                    // This runs only when the block finished without an exception and without the
                    // early return, that is, after the id was saved and the account data cleared.
                    AccountSupport.markUserSetup(context)
                }

            } else {
                var code = response.code
                var msg = response.msg
                // A null msg is logged as "none msg".
                LogUtils.debug(TAG, "loginCallback onError msg=${if(null == msg) "none msg" else msg} code =$code")
                // Code -203 returns before anything is saved or notified, so waitForCallback and
                // the stored ssoid keep their previous values.
                if (code == -203) {
                    LogUtils.debug(TAG, "loginCallback onError ignore for login timeout")
                    return
                } else {
                    AccountSupport.saveSsoid(context,"NA")
                    // Code -200 stores "SUCCESS" without notifying the monitor or touching
                    // waitForCallback, code -101 fetches a login intent, and every other code
                    // stores "ERROR".
                    when (code) {
                        -200 -> AccountSupport.saveAuthResult(context, "SUCCESS")
                        -101 -> runCatching {
                            val sdkAccount = DsfAccountAuth.getSdkAccount(context)
                            if (null != sdkAccount) {
                                AccountStatusMonitor.getInstance()?.let {
                                    IdHelper.logProxyInfo("AccountProxy", "getAccountLoginIntent")
                                    // The login intent is stored on the monitor before mode 8 is
                                    // notified with the original code. This path leaves
                                    // waitForCallback unchanged.
                                    it.intent = sdkAccount.connectAccountUtil().getAccountLoginIntent()
                                }
                                AccountStatusMonitor.getInstance()?.notifyModeChanged(8, code)
                            } else {
                                AccountStatusMonitor.waitForCallback = false
                                LogUtils.error(TAG, "get AccountProxy fail!!!")
                                AccountSupport.saveAuthResult(context, "ERROR")
                                AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1)
                            }
                        }.onFailure { e ->
                            AccountStatusMonitor.waitForCallback = false
                            LogUtils.error(TAG, "Dsf getAccountLoginIntent excption:$e!!!")
                            AccountSupport.saveAuthResult(context, "ERROR")
                            AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1)
                            return
                        }
                        else -> {
                            AccountStatusMonitor.waitForCallback = false
                            AccountSupport.saveAuthResult(context, "ERROR")
                            // Unlike the other error paths, which pass -1, this one passes the
                            // response code through to the monitor.
                            AccountStatusMonitor.getInstance()?.notifyModeChanged(3, code)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null response or null data returns silently, and a null userName or avatarUrl is sent as
     * an empty string.
     */
    override fun onAccountInfoResponse(response: AccountResponse<AccountInfo>?) {
        if (response == null) return
        LogUtils.debug(TAG, "AccountInfo callback")
        var accountInfo: AccountInfo? = response.data
        LogUtils.debug(TAG, "accountInfo: ${accountInfo?.toString()}")
        if(null == accountInfo) return
        AccountStatusMonitor.getInstance()?.notifyAccountDataChanged(accountInfo.userName ?: "", accountInfo.avatarUrl ?: "")
    }
}
