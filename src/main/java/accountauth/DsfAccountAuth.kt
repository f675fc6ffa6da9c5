/*
 * Implements the account operations over an AccountProxy looked up in ServiceRegistry under
 * "account". When that entry is missing, proxy work is skipped and defaults are returned. Status
 * and settings-intent reads are direct proxy calls. Login and account-info requests add the shared
 * companion AuthCallback to the proxy's callbacks and pass the proxy's accountCallback to the SDK
 * call. onAppAttach and onAppDetach add and remove the same DsfStateListener. Each proxy call sits
 * in runCatching, so a failure is logged instead of thrown.
 */
package accountauth

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.k_2
import ids.util.IdHelper
import app.account.proxy.AccountProxy
import app.account.proxy.AccountStateListener
import app.account.proxy.ServiceRegistry
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils

private const val TAG = "DsfAuthDemand"

class DsfAccountAuth : AccountAuth {
    val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that onAppDetach removes the exact listener that onAppAttach
     * added.
     */
    val stateListener = DsfStateListener()

    override fun initAccount(context: Context) {
        LogUtils.debug(TAG, "initAcAccount")
    }

    override fun getLoginStatusCode(context: Context?): Int {
        if (context == null) {
            return -1
        }
        // The status stays -1 when the proxy is absent or the call throws; for example, 129 maps
        // to 1 below, while 128 or a failure maps to -1.
        var statusCode = -1
        runCatching {
            val accountProxy = getSdkAccount(context)
            if (accountProxy != null) {
                IdHelper.logProxyInfo("AccountProxy", "getAccountStatus")
                val statusResult = accountProxy.connectAccountUtil().getAccountStatus()
                statusCode = statusResult
            }
        }.onFailure {
            LogUtils.debug(TAG, "getAccountLoginStatus failed")
        }
        LogUtils.debug(TAG, "getAccountLoginStatus: $statusCode")
        // statuses 129 and 130 count as logged in
        return if (statusCode == 130 || statusCode == 129) 1 else -1
    }

    override fun isUserLogin(context: Context): Boolean {
        return getLoginStatusCode(context) == 1
    }

    override fun onAppAttach(application: Application?) {
        if (application == null) {
            return
        }
        runCatching {
            val accountProxy = getSdkAccount(application)
            if (accountProxy != null) {
                val listener = stateListener
                IdHelper.logProxyInfo("AccountProxy", "registerAccountStateListener listener:$listener")
                accountProxy.listeners.add(listener)
            }
        }.onFailure {
            LogUtils.debug(TAG, "registerAccountStateListener failed")
        }
    }

    override fun clearAccountData(context: Context?) {
        if (context == null) {
            return
        }
        LogUtils.debug(TAG, "DsfAuthDemand getAccountInfo")
        runCatching {
            val accountProxy = getSdkAccount(context)
            if (accountProxy != null) {
                // The companion sdkListener is created on first use, bound to this instance and to
                // the context passed at that moment, and is reused while it stays set.
                sdkListener ?: AuthCallback(this, context).also {
                    sdkListener = it
                }
                val listener = sdkListener!!
                IdHelper.logProxyInfo("AccountProxy", "getAccountInfo")
                accountProxy.callbacks.add(listener)
                // sdkListener is added to proxy.callbacks before getAccountInfo receives the
                // proxy's accountCallback.
                accountProxy.connectAccountUtil().getAccountInfo(accountProxy.accountCallback)
            }
        }.onFailure {
            LogUtils.debug(TAG, "getAccountInfo failed")
        }
    }

    override fun getAccountSettingsIntent(application: Application): Intent? {
        LogUtils.debug(TAG, "DsfAuthDemand getAccountSettingIntent context: $application")
        var settingsIntent: Intent? = null
        runCatching {
            val accountProxy = getSdkAccount(application)
            if (accountProxy != null) {
                IdHelper.logProxyInfo("AccountProxy", "getAccountSettingIntent")
                settingsIntent = accountProxy.connectAccountUtil().getAccountSettingIntent()
            }
        }.onFailure {
            LogUtils.debug(TAG, "getAccountSettingIntent failed")
        }
        // The result is null when the proxy is absent, returns null or throws.
        return settingsIntent
    }

    override fun checkUserLogin(context: Context) {
        LogUtils.debug(TAG, "checkUserLogin")
        startLogin(context)
    }

    override fun onAppDetach(application: Application?) {
        if (application == null) {
            return
        }
        runCatching {
            val accountProxy = getSdkAccount(application)
            if (accountProxy != null) {
                val listener = stateListener
                IdHelper.logProxyInfo("AccountProxy", "unRegisterAccountStateListener listener:$listener")
                accountProxy.listeners.remove(listener)
            }
        }.onFailure {
            LogUtils.debug(TAG, "unRegisterAccountStateListener failed")
        }
    }

    private fun startLogin(context: Context) {
        LogUtils.debug(TAG, "startLogin")
        // Posted with a 61000 ms delay before the proxy lookup, so it is scheduled whether or not
        // the login call happens.
        val timeoutRunnable = k_2(13, context)
        handler.postDelayed(timeoutRunnable, 61000L)
        runCatching {
            val accountProxy = getSdkAccount(context)
            if (accountProxy != null) {
                // If the shared listener is first created here, it keeps the application context
                // rather than the context passed in.
                val appCtx = context.getApplicationContext()
                sdkListener ?: AuthCallback(this, appCtx).also {
                    sdkListener = it
                }
                val listener = sdkListener!!
                IdHelper.logProxyInfo("AccountProxy", "loginWithPage")
                accountProxy.callbacks.add(listener)
                accountProxy.connectAccountUtil().loginWithPage(accountProxy.accountCallback)
            }
        }.onFailure { error ->
            LogUtils.error(TAG, "Dsf login get exception:$error!!!")
            // A thrown exception notifies mode 3 with code -1, and the delayed task posted above
            // stays scheduled.
            AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1)
        }
    }

    companion object {
        /**
         * Shared by all DsfAccountAuth instances; it stays null until clearAccountData or
         * startLogin finds a proxy.
         */
        var sdkListener: AuthCallback? = null

        fun getSdkAccount(context: Context): AccountProxy? {
            // The safe cast yields null when there is no "account" entry or the entry is not an
            // AccountProxy.
            val serviceAccount = ServiceRegistry.getInstance(context).proxies["account"]
            return serviceAccount as? AccountProxy
        }
    }

    class DsfStateListener : AccountStateListener {
        /**
         * onReady reports status 1 and onLogout reports status -1; kick-off and login events are
         * ignored.
         */
        override fun onReady() {
            LogUtils.debug(TAG, "accountStateListener, onLogin")
            AccountStatusMonitor.getInstance()?.notifyStatusChanged(1)
        }

        override fun onLogout() {
            LogUtils.debug(TAG, "accountStateListener, onLogout")
            AccountStatusMonitor.getInstance()?.notifyStatusChanged(-1)
        }

        override fun onKickOff() {
        }

        override fun onLogin() {
        }
    }
}
