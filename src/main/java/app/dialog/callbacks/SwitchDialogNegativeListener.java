/*
 * Handles a negative-style dialog click for one of three owners chosen by kind, using the same
 * dispatch shape as the positive listener. Kind 0 forwards to the force-enable activity. Kind 1
 * cancels a SwitchController's pending enable by posting false to the view model's enabled state
 * and closing its dialog. Other kinds close a fragment's no-SIM dialog. Casts happen at click
 * time, so a target of the wrong type throws ClassCastException then.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import app.desktopicon.SwitchController;
import app.obnonix.settings.ObnoNixFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchDialogNegativeListener implements DialogInterface.OnClickListener {
    // Selects which owner's handler runs for the click
    public final int kind;
    /**
     * Owner object whose type must match kind; nothing checks it before the cast.
     */
    public final Object target;

    public SwitchDialogNegativeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                OplusForceEnableDialogActivity.onForceEnableNegativeClick((OplusForceEnableDialogActivity) obj, dialogInterface, i);
                return;
            case 1:
                SwitchController switchController = (SwitchController) obj;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                Log.d("NL_SwitchController", "Negative click, cancel open oaf");
                ObnoNixViewModel obnoNixViewModel = switchController.viewModel;
                // Both the view model and its enabled-state LiveData may be null; in either case
                // the state is left unchanged, but the dialog is still dismissed.
                if (obnoNixViewModel != null) {
                    MutableLiveData<Boolean> enabledState = obnoNixViewModel.getEnabledState();
                    if (enabledState != null) {
                        // postValue schedules delivery of false to observers on the main thread
                        // rather than setting it synchronously.
                        enabledState.postValue(Boolean.FALSE);
                    }
                }
                AlertDialog dialog = switchController.nlDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            // Any kind other than 0 or 1 expects a ObnoNixFragment and only closes
            // noSimDialog, if it exists.
            default:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) obj;
                int defaultValue = ObnoNixFragment.defaultValue;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                AlertDialog noSimDialog = obnoNixFragment.noSimDialog;
                if (noSimDialog != null) {
                    noSimDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
