/*
 * Copies each change of the dialog's desktop-icon switch into a shared BooleanRef, so code holding
 * the same Ref reads the latest switch state.
 */
package app.obnonix.settings

import app.fenlevia.util.LogUtils
import app.dialog.AgreementDialog
import kotlin.jvm.internal.Ref

/**
 * 底部协议弹窗中桌面图标添加开关的状态监听。
 *
 * 通过 [Ref.BooleanRef] 把开关变化回写到外层变量。
 */
class DesktopSwitchListener(private val desktopState: Ref.BooleanRef) : AgreementDialog.OnDesktopSwitchListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        LogUtils.debug("NL_ObnoNixFragment", "desktop switch isChecked: $isChecked")
        desktopState.element = isChecked
    }
}
