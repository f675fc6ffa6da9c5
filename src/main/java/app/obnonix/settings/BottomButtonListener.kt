/*
 * Handles the two buttons of the agreement dialog. Agreeing records consent through the fragment's
 * view model, may add the desktop icon, dismisses the dialog and posts a task to a worker thread.
 * Then, only in supported regions, it either sets up the account or posts a dispatch runnable to
 * the main thread. Declining records refusal and finishes the host activity.
 */
package app.obnonix.settings

import android.content.Context
import app.account3.AccountStatusMonitor
import app.fenlevia.util.ThreadUtils
import app.conversation2.FenleViaApp
import app.desktopicon.DesktopIconManager
import app.dialog.AgreementDialog
import app.dispatch2.DispatchRunnable
import com.android.incallui.clean.domain.interactor.InteractorCallbackTask
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils
import kotlin.jvm.internal.Ref

/**
 * 底部协议弹窗的按钮点击处理。
 */
class BottomButtonListener(
    private val fragment: ObnoNixFragment,
    private val desktopState: Ref.BooleanRef,
    private val dialog: AgreementDialog,
    private val context: Context
) : AgreementDialog.OnButtonClickListener {

    override fun onBottomButtonClick() {
        // 用户点击同意按钮：桌面开关为开时，添加桌面
        fragment.viewModel?.userAgreeNotice()
        // The flag is a shared Ref, so a listener holding the same Ref can change it after this
        // object is built; its value is read at click time.
        if (desktopState.element) {
            DesktopIconManager.addDesktopIcon(FenleViaApp.appContext, true, null)
        }
        dialog.dismiss()
        FenleViaApp.appContext?.let {
            ThreadUtils.getInstance().postToWorker(InteractorCallbackTask(2, "clicked", "true", it))
        }
        // The consent record, icon and worker task above run in every region; only the account
        // step below is skipped here.
        if (OplusObnoNixManager.instance.isRegionNotSupport()) {
            return
        }
        // Account setup needs both status checks to pass and a non-null monitor instance;
        // otherwise the fragment and context go to the main thread instead.
        if (CommonUtils.isOafStatusOn() && CommonUtils.isDsfStatusOn()) {
            AccountStatusMonitor.getInstance()?.let {
                AccountStatusMonitor.setupAccount(context)
            }
        } else {
            ThreadUtils.getInstance().postToMain(DispatchRunnable(12, fragment, context))
        }
    }

    override fun onExitButtonClick() {
        // 用户点击不同意按钮
        fragment.viewModel?.userDisagreeNotice()
        fragment.activity?.finish()
        dialog.dismiss(false)
    }
}
