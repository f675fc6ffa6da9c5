/*
 * Handles a positive-style dialog click for one of three owners chosen by kind: the force-enable
 * activity, a SwitchController, or a policy fragment. The target is stored as Object and cast only
 * when a click arrives, so a kind and target that do not match fail with ClassCastException at
 * that moment. The controller branch opens the app's detail settings and closes its pending
 * dialog; the fragment branch records that the user agreed to the notice and closes its notice
 * dialog.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.desktopicon.SwitchController;
import app.obnonix.settings.ObnoNixPolicyFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;
import com.oplus.fenlevia.utils.PermissionCheckUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which owner's handler runs for the click
    public final int kind;
    /**
     * Owner for the chosen kind; typed Object so one class can serve all three branches.
     */
    public final Object target;

    public SwitchDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                OplusForceEnableDialogActivity.onForceEnablePositiveClick((OplusForceEnableDialogActivity) obj, dialogInterface, i);
                return;
            case 1:
                SwitchController switchController = (SwitchController) obj;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                Log.d("NL_SwitchController", "setPositiveButton showGuideSettingsDialog");
                // Settings are opened from the controller's activity before the pending dialog is
                // dismissed; a null pending dialog skips only the dismiss.
                PermissionCheckUtils.openAppDetailSettings(switchController.activity);
                AlertDialog dialog = switchController.pendingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            // Any kind other than 0 or 1 lands here and expects a ObnoNixPolicyFragment.
            default:
                ObnoNixPolicyFragment obnoNixPolicyFragment = (ObnoNixPolicyFragment) obj;
                int policyNone = ObnoNixPolicyFragment.POLICY_NONE;
                Intrinsics.checkNotNullParameter(obnoNixPolicyFragment, "this$0");
                ObnoNixViewModel obnoNixViewModel = obnoNixPolicyFragment.viewModelV2;
                if (obnoNixViewModel != null) {
                    // Agreement is recorded only when the view model exists, but the notice dialog
                    // is dismissed either way.
                    obnoNixViewModel.userAgreeNotice();
                }
                AlertDialog noticeDialog = obnoNixPolicyFragment.userNoticeDialogV2;
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
