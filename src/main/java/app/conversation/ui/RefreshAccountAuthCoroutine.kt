/*
 * Logs, then passes the certificate error string and the fragment's context to showToast.
 */
package app.conversation.ui

import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.R

internal fun MessageListFragment.refreshAccountAuthCoroutine() {
    LogUtils.info("MessageListFragment", "show Toast")
    androidx.transition.y_2.showToast(context, R.string.nl_information_certificate_error_toast)
}
