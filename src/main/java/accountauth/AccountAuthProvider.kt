/*
 * Initialises AcAccountManager and drives login through its client. checkUserLogin and startLogin
 * each post a delayed task (61000 ms) on the shared main-thread handler before they call the
 * client. AccountTokenCallback and LoginCallback clear every pending task on that handler when
 * they run, so a reply that arrives in time stops the task from firing. When the token request
 * from checkUserLogin fails, AccountTokenCallback calls startLogin, and LoginCallback receives
 * that login's result.
 */
package accountauth

import app.account.AccountSupport
import app.account.AreaMetaReader
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.AcOpenAccountConfig
import ids.util.IdHelper
import app.account3.AccountStatusMonitor
import task.BackgroundTask
import task.StartupTask
import app.fenlevia.util.LogUtils

private const val TAG = "AccountAuthDemand"

class AccountAuthProvider : AccountAuth {
    /**
     * Both callbacks call removeCallbacksAndMessages(null) on this handler, so anything else
     * posted here is cancelled too.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun initAccount(context: Context) {
        LogUtils.debug(TAG, "initAcAccount")
        // Supported devices get AcAccountConfig, and the else branch builds AcOpenAccountConfig;
        // both use a 2000 ms timeout.
        if (AccountSupport.isSupportAccount(context)) {
            val accountConfig = AcAccountConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .setTimeout(2 * 1000)
                .create()
            AcAccountManager.init(context, accountConfig)
        } else {
            // The reader runs once, on the first read of area.value, and its result is reused by
            // the log line and the check below.
            val area = lazy(AreaMetaReader(context))
            LogUtils.debug("AccountUtil", " isGdpr: area = " + area.value)
            // Open-account init runs only in a "gdpr" area. Otherwise AcAccountManager is left
            // uninitialised.
            if (area.value?.contains("gdpr") != true) {
                LogUtils.error(TAG, "initOpenAccount in none gdpr")
                return
            }

            val openAccountBuilder = AcOpenAccountConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
            // Brand types 0, 1 and 2 map to their own Brand constants; any other value, such as 5,
            // falls to BRAND_OTHER.
            val brand = when (IdHelper.getBrandType()) {
                0 -> AcOpenAccountConfig.Brand.BRAND_OPPO
                1 -> AcOpenAccountConfig.Brand.BRAND_ONEPLUS
                2 -> AcOpenAccountConfig.Brand.BRAND_REALME
                else -> AcOpenAccountConfig.Brand.BRAND_OTHER
            }
            LogUtils.debug("AccountUtil", "getBrand: " + brand)
            val openAccountConfig = openAccountBuilder
                .setBrand(brand)
                .setCountry("EU")
                .setTimeout(2 * 1000)
                .create()
            AcAccountManager.init(context, openAccountConfig)
        }
    }

    override fun getLoginStatusCode(context: Context?): Int {
        // Always reports -1; no status is read on this path.
        return -1
    }

    override fun isUserLogin(context: Context): Boolean {
        return runCatching {
            val accountToken = AcAccountManager.getClient("YOUR_APP_ID")?.getAccountToken()
            // Only a token whose code is -200 counts as logged in; a null client, null token,
            // other code or thrown exception all yield false.
            accountToken != null && accountToken.code == -200
        }.onFailure { error ->
            LogUtils.error(TAG, "isUserLogin $error ")
        }.getOrDefault(false)
    }

    override fun onAppAttach(application: Application?) {
    }

    override fun clearAccountData(context: Context?) {
    }

    override fun getAccountSettingsIntent(application: Application): Intent? {
        LogUtils.debug("NL2.0", "AccountAuthDemand getAccountSettingIntent context: $application")
        return AcAccountManager.getAccountSettingIntent(application)
    }

    override fun checkUserLogin(context: Context) {
        // The task is posted before the request so that the callback's handler clearing cancels
        // it; with a null client no request is sent, but the task still runs after 61000 ms.
        val timeoutRunnable = StartupTask(context, 3)
        handler.postDelayed(timeoutRunnable, 61000L)
        LogUtils.warn(TAG, "checkUserLogin")
        val client = AcAccountManager.getClient("YOUR_APP_ID")
        client?.getAccountTokenAsync(AccountTokenCallback(context, this))
    }

    fun startLogin(context: Context?) {
        LogUtils.warn(TAG, "startLogin")
        // A null context returns before any task is posted or any mode is notified.
        if (context == null) {
            return
        }
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // the login page is only opened with a validated internet connection
        val isNetworkAvailable = capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (isNetworkAvailable) {
            handler.postDelayed(BackgroundTask(context, 3), 61000L)
            val client = AcAccountManager.getClient("YOUR_APP_ID")
            client?.login(context, true, LoginCallback(context, this))
        } else {
            // Without a validated connection, no login is attempted and the monitor gets mode 3
            // with code -1001.
            AccountStatusMonitor.getInstance()?.notifyModeChanged(3, -1001)
        }
    }

    override fun onAppDetach(application: Application?) {
    }
}
