/*
 * Handles the reply to the token request made by checkUserLogin. It first cancels the provider's
 * pending delayed tasks, then acts only while AccountStatusMonitor.waitForCallback is true. On
 * success it stores the ssoid and a SUCCESS result and notifies status 1 and mode 7. On failure it
 * stores "NA" and ERROR, notifies mode 8 with the error code and starts a page login through
 * startLogin.
 */
package accountauth

import app.account.AccountSupport
import android.content.Context
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils

private const val TAG = "AccountAuthDemand"

class AccountTokenCallback(
    private val appContext: Context,
    private val authProvider: AccountAuthProvider
) : AcCallback<AcApiResponse<AcAccountToken>> {
    override fun call(response: AcApiResponse<AcAccountToken>) {
        authProvider.handler.removeCallbacksAndMessages(null)
        // A false or null flag drops the reply, though the handler was already cleared above.
        if (AccountStatusMonitor.waitForCallback != true) {
            LogUtils.debug(TAG, "AccountLoginCallback Timeout")
            return
        }
        if (response.isSuccess) {
            val token = response.data
            LogUtils.debug(TAG, "AccountTokenCallback onSuccess")
            // A null data payload fails the type check, so null is saved as the ssoid.
            val ssoId = if (token is AcAccountToken) {
                token.ssoid
            } else {
                null
            }
            LogUtils.debug(TAG, "accountTokenCallback onSuccess")
            AccountSupport.saveSsoid(appContext, ssoId)
            AccountSupport.saveAuthResult(appContext, "SUCCESS")
            AccountSupport.markUserSetup(appContext)
            AccountStatusMonitor.getInstance()?.notifyStatusChanged(1)
            AccountStatusMonitor.getInstance()?.notifyModeChanged(7, -1)
            // The flag is reset only on success; the error path leaves it set for the login
            // started below.
            AccountStatusMonitor.waitForCallback = false
            return
        }
        val errorCode = response.code
        val errorMsg = response.msg
        LogUtils.debug(TAG, "AccountTokenCallback onError msg=" + (errorMsg ?: "none msg") + " code =" + errorCode)
        AccountSupport.saveSsoid(appContext, "NA")
        AccountSupport.saveAuthResult(appContext, "ERROR")
        AccountStatusMonitor.getInstance()?.notifyModeChanged(8, errorCode)
        authProvider.startLogin(appContext)
    }
}
