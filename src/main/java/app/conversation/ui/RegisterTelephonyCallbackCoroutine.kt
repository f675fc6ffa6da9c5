package app.conversation.ui

import android.telephony.TelephonyManager
import androidx.window.embedding.d_2
import app.fenlevia.util.LogUtils

internal fun MessageListFragment.registerTelephonyCallbackCoroutine() {
    // Any failure is logged and swallowed, so callers never see it.
    try {
        // Without a context nothing is registered and nothing is logged.
        val telephonyManager = context?.getSystemService(TelephonyManager::class.java) ?: return
        telephonyManager.registerTelephonyCallback(d_2(), callStateListener)
    } catch (t: Throwable) {
        LogUtils.error("MessageListFragment", "registerTelephonyCallback failed: ${t.message} ")
    }
}
