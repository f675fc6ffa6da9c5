/*
 * Registers the fragment's telephonyCallback with the system TelephonyManager and hands a
 * DirectExecutor for running the callbacks.
 */
package app.conversation.ui

import android.telephony.TelephonyManager
import androidx.window.embedding.DirectExecutor
import app.fenlevia.util.LogUtils

internal fun MessageListFragment.registerTelephonyCallbackCoroutine() {
    try {
        // Without a context it returns quietly. Any throwable from the lookup or the registration
        // is logged and not rethrown.
        val telephonyManager = context?.getSystemService(TelephonyManager::class.java) ?: return
        telephonyManager.registerTelephonyCallback(DirectExecutor(), telephonyCallback)
    } catch (t: Throwable) {
        LogUtils.error("MessageListFragment", "registerTelephonyCallback failed: ${t.message} ")
    }
}
