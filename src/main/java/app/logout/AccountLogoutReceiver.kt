/*
 * Listens for account logout broadcasts. When the action equals either of two logout constants, it
 * passes a StartupTask built with argument 4 to a single-thread executor. It then calls onLogout
 * on every callback in a shared static list.
 */
package app.logout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.thread.ThreadPoolUtils
import com.platform.usercenter.account.ams.ILogoutCallback
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil
import logtext.LogTextUtil
import task.StartupTask

class AccountLogoutReceiver:BroadcastReceiver() {

    companion object{
        private const val TAG = "AcAccountOperateReceiver"

        /**
         * Callbacks are added to and removed from this list directly; every matching broadcast
         * calls each entry in list order.
         */
        @JvmField
        val callbacks = ArrayList<ILogoutCallback>()
    }
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        AcLogUtil.i(TAG, "onReceive action = " + LogTextUtil.toLogText(action)
                + ",RECEIVER PKG = " + context.packageName)
        // A null or empty action is rejected first, and either action constant is accepted.
        if (!TextUtils.isEmpty(action) && ((AcConstants.getProviderUsercenterAccountLogoutXor8() == action) || (AcConstants.ACTION_USERCENTER_ACCOUNT_LOGOUT == action))) {
            AcLogUtil.i(TAG, "receive logout and verify clear data")

            ThreadPoolUtils.executeOnSingleThread(StartupTask(context, 4))
            AcLogUtil.i(TAG, "callback to biz. size: " + callbacks.size.toString())
            for (callback in callbacks) {
                callback.onLogout()
            }
        }

    }
}
