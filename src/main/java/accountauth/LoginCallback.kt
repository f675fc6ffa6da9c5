/*
 * Handles the result of the page login started by AccountAuthProvider.startLogin, after first
 * cancelling the provider's pending delayed tasks. On success it stores the ssoid and a SUCCESS
 * result, notifies status 1 and mode 7, and posts LoginStateRunnable(1, 0) to a worker. On any
 * failure other than -203 it stores "NA" and ERROR, notifies mode 3 with the code and posts
 * LoginStateRunnable(0, 0).
 */
package accountauth

import app.account.AccountSupport
import android.content.Context
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import app.fenlevia.util.LoginStateRunnable
import app.fenlevia.util.ThreadUtils

private const val TAG = "AccountAuthDemand"

class LoginCallback(
    private val appContext: Context,
    private val authProvider: AccountAuthProvider
) : AcCallback<AcApiResponse<AcAccountToken>> {
    override fun call(response: AcApiResponse<AcAccountToken>) {
        authProvider.handler.removeCallbacksAndMessages(null)
        if (response.isSuccess) {
            val token = response.data
            LogUtils.debug(TAG, "loginCallback onSuccess")
            // A null data payload fails the type check, so null is saved as the ssoid.
            val ssoId = if (token is AcAccountToken) {
                token.ssoid
            } else {
                null
            }
            AccountSupport.saveSsoid(appContext, ssoId)
            AccountSupport.saveAuthResult(appContext, "SUCCESS")
            AccountSupport.markUserSetup(appContext)
            AccountStatusMonitor.getInstance()?.notifyStatusChanged(1)
            AccountStatusMonitor.getInstance()?.notifyModeChanged(7, -1)
            val appCtx = appContext.getApplicationContext()
            if (appCtx != null) {
                ThreadUtils.getInstance().postToWorker(LoginStateRunnable(1, 0, appCtx))
            }
        } else {
            val errorCode = response.code
            val errorMsg = response.msg
            LogUtils.debug(TAG, "loginCallback onError msg=" + (errorMsg ?: "none msg") + " code =" + errorCode)
            // Code -203 is only logged: nothing is saved, no mode is notified and no runnable is
            // posted.
            if (errorCode == -203) {
                LogUtils.debug(TAG, "loginCallback onError ignore for login timeout")
            } else {
                AccountSupport.saveSsoid(appContext, "NA")
                AccountSupport.saveAuthResult(appContext, "ERROR")
                AccountStatusMonitor.getInstance()?.notifyModeChanged(3, errorCode)
                val appCtx2 = appContext.getApplicationContext()
                if (appCtx2 != null) {
                    ThreadUtils.getInstance().postToWorker(LoginStateRunnable(0, 0, appCtx2))
                }
            }
        }
        // The flag is cleared on every path, including -203, so a later AccountTokenCallback reply
        // is dropped until the flag is set again.
        AccountStatusMonitor.waitForCallback = false
    }
}
