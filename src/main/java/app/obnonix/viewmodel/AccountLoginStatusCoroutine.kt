/*
 * Returns the account login code from AccountStatusMonitor's static callback, or -1 when the
 * callback is unset or yields null.
 */
package app.obnonix.viewmodel

import android.content.Context
import app.account3.AccountStatusMonitor

fun ObnoNixViewModel.getAccountLoginStatus(context: Context): Int {
    // The double-checked lock creates the shared monitor only once, even across threads.
    if (AccountStatusMonitor.getInstance() == null) {
        synchronized(AccountStatusMonitor::class.java) {
            if (AccountStatusMonitor.getInstance() == null) {
                AccountStatusMonitor.setInstance(AccountStatusMonitor())
            }
        }
    }

    return AccountStatusMonitor.getInstance()?.let {
        AccountStatusMonitor.callback?.getLoginStatusCode(context)
    } ?: -1
}
