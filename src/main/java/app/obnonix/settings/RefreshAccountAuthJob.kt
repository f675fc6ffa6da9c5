/*
 * Shows the certificate-error toast using the fragment's context, but in unsupported regions only
 * logs and returns; the fragment is used only for its context.
 */
package app.obnonix.settings

import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager

/**
 * 区域支持时提示用户认证异常，区域不支持时不提示。
 */
fun refreshAccountAuth(fragment: ObnoNixFragment) {
    if (OplusObnoNixManager.instance.isRegionNotSupport()) {
        LogUtils.info("NL_ObnoNixFragment", "region is not support, not show toast")
        return
    }
    LogUtils.info("NL_ObnoNixFragment", "show Toast")
    androidx.transition.y_2.showToast(fragment.context, R.string.nl_information_certificate_error_toast)
}
