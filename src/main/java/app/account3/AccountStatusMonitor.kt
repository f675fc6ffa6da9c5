/*
 * Keeps a process-wide registry of AccountStatusListener objects and fans account events out to
 * them: data changes, status changes and mode changes. The companion lazily creates the shared
 * instance and runs account setup. setupAccount sets waitForCallback to true, then picks an
 * account type on a background coroutine. Sell mode stores a fixed ssoid and a SUCCESS result and
 * notifies mode 7 itself. The other types make sure the instance exists and hand off to
 * callback.checkUserLogin. notifyStatusChanged also saves an auth result string before each
 * listener is called.
 */
package app.account3

import accountauth.AccountAuth
import android.content.Context
import android.content.Intent
import app.account.AccountSupport
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.AppHolder
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class AccountStatusMonitor {

    /**
     * A copy-on-write list means each notify loop walks a snapshot, so a listener may add or
     * remove listeners during its own callback without a ConcurrentModificationException.
     */
    val listeners: MutableList<AccountStatusListener> by lazy {
        CopyOnWriteArrayList()
    }

    var intent: Intent? = null

    /**
     * Each method is called synchronously, on whatever thread calls the matching notify method, in
     * registration order.
     */
    interface AccountStatusListener {
        fun onAccountDataChanged(dataKey: String, dataValue: String)
        fun onStatusChanged(status: Int)
        fun onModeChanged(mode: Int, value: Int)

    }

    fun notifyModeChanged(mode: Int, value: Int) {
        LogUtils.debug(TAG,"notifyAccountModeChange mode= $mode")
        getListeners().forEach {
            it.onModeChanged(mode, value)
        }
    }

    fun notifyStatusChanged(status: Int) {
        LogUtils.debug(TAG,"notifyAccountStatusChange status= $status")
        // The result is saved inside the loop, once per listener just before that listener is
        // told, so with no listeners registered nothing is saved.
        getListeners().forEach {

            // Only status 1 maps to SUCCESS; any other value, such as 0 or 2, is stored as ERROR.
            if (status == 1) {
                AccountSupport.saveAuthResult(AppHolder.context, "SUCCESS")
            } else {
                AccountSupport.saveAuthResult(AppHolder.context, "ERROR")
            }

            it.onStatusChanged(status)
        }
    }

    fun notifyAccountDataChanged(dataKey: String, dataValue: String) {
        LogUtils.debug(TAG,"notifyAccountDataChanged")
        getListeners().forEach {
            it.onAccountDataChanged(dataKey, dataValue)
        }
    }

    /**
     * A null listener, or one that was never added, leaves the list unchanged.
     */
    fun removeListener(listener: AccountStatusListener?) {
        LogUtils.debug(TAG,"removeListener listener= $listener")
        if (listener == null) {
            return
        }
        getListeners().remove(listener)
    }

    fun addListener(listener: AccountStatusListener?) {
        LogUtils.debug(TAG,"addListener listener= $listener")
        if (listener == null) {
            return
        }
        // A listener that is already present is not added again, so it gets each event once; a
        // null listener is ignored.
        getListeners().let { listeners ->
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Gets listeners.
     *
     * @return the listeners
     */
    @JvmName("listenerList")
    private fun getListeners(): MutableList<AccountStatusListener> {
        return listeners
    }

    companion object {

        @JvmStatic
        fun getInstance(): AccountStatusMonitor? {
            if (instance == null) {
                synchronized(AccountStatusMonitor::class.java) {
                    if (instance == null) {
                        instance = AccountStatusMonitor()
                    }
                }
            }
            return instance
        }

        /**
         * A replacement instance brings its own empty listener list; listeners on the old instance
         * are not moved over.
         */
        @JvmStatic
        fun setInstance(monitor: AccountStatusMonitor?) {
            instance = monitor
        }

        private const val TAG = "AccountStatusMonitor"

        /**
         * This is null until setupAccount runs. In the code here it is set back to false only on
         * the sell-mode path.
         */
        @JvmField
        var waitForCallback: Boolean? = null

        @JvmField
        @Volatile
        var instance: AccountStatusMonitor? = null

        /** The chosen account backend, set at start-up (FenleViaApp). */
        @JvmField
        var callback: AccountAuth? = null

        /**
         * Returns null for a null context; otherwise it reads the setting through the application
         * context's resolver.
         */
        fun getSsoid(context: Context?): String? {
            val applicationContext = context?.applicationContext ?: return null
            LogUtils.debug("AccountUtil", "getUserAccountSsoid")
            return ProviderHelper.SettingsHelper2.read(applicationContext.contentResolver, "user_login_ssoid_beacon")
        }

        @JvmStatic
        fun setupAccount(context: Context?) {

            LogUtils.debug(TAG, "set waitForCallback true")
            // This is set before the coroutine is launched, so a check made right after
            // setupAccount returns already sees true.
            waitForCallback = true

            // Dispatchers.Default keeps the feature checks and the provider writes off the main
            // thread.
            MainScope().launch(Dispatchers.Default) {

                context?.let { context ->

                    // 1: sell mode, 2/3/4: regular account types
                    val accountType = if (AppFeatureProviderUtils.isSellMode(context)) {
                        1
                    } else if (AccountSupport.isNdsfVersionSupported(context) == true) {
                        4
                    } else if (AccountSupport.isSupportAccount(context)) {
                        2
                    } else {
                        3
                    }
                    LogUtils.debug("AccountUtil", "getAccountType: $accountType")
                    when (accountType) {
                        1 -> {
                            waitForCallback = false
                            AccountSupport.saveSsoid(context, "sell_mode_ssoid")
                            AccountSupport.saveAuthResult(context, "SUCCESS")

                            // The instance is created first so that instance?.notifyModeChanged is
                            // not skipped as null.
                            if (instance == null) {
                                synchronized(AccountStatusMonitor::class.java) {
                                    if (instance == null) {
                                        instance = AccountStatusMonitor()
                                    }
                                }
                            }

                            // Sell mode notifies listeners directly with fixed mode and value
                            // arguments rather than waiting for callback.
                            instance?.notifyModeChanged(7, -1)
                        }
                        2, 3, 4 -> {
                            if (instance == null) {
                                synchronized(AccountStatusMonitor::class.java) {
                                    if (instance == null) {
                                        instance = AccountStatusMonitor()
                                    }
                                }
                            }

                            // If callback is null, nothing further happens here and
                            // waitForCallback stays true.
                            callback?.checkUserLogin(context)
                        }
                        else -> {
                            LogUtils.debug("AccountDemand","setupAccount invalid account type")
                        }
                    }
                }

                // This is reached with a null context only after the let block was skipped, so a
                // null context just logs an error and leaves waitForCallback true.
                if (context == null) {
                    LogUtils.error("AccountDemand","setupAccount: null context")
                    return@launch
                }

            }
        }

    }

}
