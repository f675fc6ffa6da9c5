/*
 * Calling an instance clears the account data through the monitor's callback; with no callback,
 * nothing happens.
 */
package app.obnonix.settings

import android.content.Context
import app.account3.AccountStatusMonitor

/**
 * After consent is withdrawn: clears the account data the app keeps.
 */
class ObnoNixStateUtils(private val context: Context?) {
    operator fun invoke() {
        AccountStatusMonitor.callback?.clearAccountData(context)
    }
}
