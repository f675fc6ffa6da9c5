/*
 * Creates the AccountStatusMonitor instance if it is missing, then sets up the account for the
 * given context; the View argument is ignored.
 */
package app.conversation

import android.content.Context
import android.view.View
import app.account3.AccountStatusMonitor

internal object InitAction: Function2<Context, View, Unit> {
    override fun invoke(context: Context, activityOrEmpty: View) {
        if (AccountStatusMonitor.instance == null) {
            // The second null check under the class lock keeps two threads that both saw null from
            // creating two monitors.
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.instance == null) {
                    AccountStatusMonitor.instance = AccountStatusMonitor()
                }
            }
        }
        if (AccountStatusMonitor.instance != null) {
            AccountStatusMonitor.setupAccount(context)
        }
    }
}
