/*
 * Maps an integer account mode to a response on the message list fragment. Modes 1 to 4 share one
 * refresh path, 6 only logs, and 7 asks the view model to show a tip. Mode 8 may start an activity
 * intent held by the account status monitor, and any other value, 5 included, is logged as
 * invalid.
 */
package app.conversation.ui

import app.account.AccountSupport
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.imp.OplusObnoNixManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Action triggered when account mode changes.
 */
class AccountModeChangeAction(private val outer: MessageListFragment) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        LogUtils.debug("MessageListFragment", "refreshAccountAuth mode: $mode")
        when (mode) {
            1, 2, 3, 4 -> refreshAccountAuthCoroutine()
            6 -> LogUtils.info("MessageListFragment", "onAccountModeChange ACCOUNT_STATUS_AUTH_WARNING")
            7 -> outer.getConversationViewModel().showOpenSwitchTip()
            8 -> checkDSFStart()
            else -> LogUtils.error("MessageListFragment", "onAccountModeChange invalid mode")
        }
    }

    /**
     * Disables network-less mode and refreshes the account auth state on the main thread.
     */
    private fun refreshAccountAuthCoroutine() {
        // The manager flag is set before the refresh is queued, so it is already off when the
        // fragment refreshes.
        OplusObnoNixManager.instance
            .setObnoNixEnable(false)
        // Each call creates its own MainScope, and the refresh runs on the main thread after this
        // method returns.
        MainScope().launch(Dispatchers.Main) {
            outer.refreshAccountAuthCoroutine()
        }
    }
    
    /**
     * Starts the pending DSF intent once, if NDSF is supported.
     */
    private fun checkDSFStart() {
        val context = outer.context
        // Comparing with true means a null context or a null result counts as unsupported, and the
        // method then does nothing at all, not even log.
        if (AccountSupport.isNdsfVersionSupported(context?.applicationContext) == true) {
            AccountStatusMonitor.getInstance()?.intent?.let {
                LogUtils.debug("MessageListFragment", "NL2.0${it.component}")
                outer.startActivity(it)
                // The stored intent is cleared after it starts, so a repeated mode 8 reaches the
                // null-intent log instead of starting it again.
                AccountStatusMonitor.getInstance()?.intent = null
            } ?: run {
                LogUtils.error("MessageListFragment", "dsfIntent is null")
            }
        }
    }
}
