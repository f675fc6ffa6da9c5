/*
 * Logs and shows a certificate-error toast with the fragment's context; despite being a suspend
 * operator, it never suspends or changes dispatcher.
 */
package app.obnonix.settings

import androidx.transition.y_2
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.R

class RefreshAccountAuthCoroutine(private val fragment: ObnoNixSetPolicyFragment) {
    suspend operator fun invoke() {
        LogUtils.info(TAG,"show Toast")
        y_2.showToast(fragment.context, R.string.nl_information_certificate_error_toast)
    }

    companion object {
        private const val TAG: String = "ObnoNixSetPolicyFragment"
    }
}
