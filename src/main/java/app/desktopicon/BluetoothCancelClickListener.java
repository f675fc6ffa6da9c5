package app.desktopicon;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.account3.AccountStatusMonitor;
import app.fenlevia.util.LogUtils;
import app.obnonix.viewmodel.ObnoNixViewModel;

import com.oplus.fenlevia.conversation.ui.dialog.DeleteConfirmDialogActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Negative-button listener: type 0 declines enabling Bluetooth, type 1 cancels a message delete,
 * and any other type finishes the activity and reports a mode change.
 */
public final class BluetoothCancelClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public BluetoothCancelClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                SwitchController switchController = (SwitchController) obj;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                Log.d("NL_SwitchController", "User canceled Bluetooth opening");
                // The dialog is closed before the switch is reported off, so the switch does not
                // stay on after a decline.
                SwitchController.dismissDialog(switchController.bluetoothOffDialog);
                ObnoNixViewModel obnoNixViewModel = switchController.viewModel;
                if (obnoNixViewModel != null) {
                    MutableLiveData<Boolean> switchStatus = obnoNixViewModel.switchStatus;
                    if (switchStatus != null) {
                        switchStatus.postValue(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DeleteConfirmDialogActivity deleteConfirmDialogActivity = (DeleteConfirmDialogActivity) obj;
                int activityInit = DeleteConfirmDialogActivity.classInit;
                Intrinsics.checkNotNullParameter(deleteConfirmDialogActivity, "this$0");
                // Closes without deleting anything, then leaves the confirm screen.
                dialogInterface.dismiss();
                deleteConfirmDialogActivity.finish();
                return;
            default:
                // The target may be null here; the activity is finished only when present.
                Activity activity = (Activity) obj;
                LogUtils.info("InformationFragment_jdoe", "showConfirmDialog NeutralButton onclick");
                if (activity != null) {
                    activity.finish();
                }
                // lazily create the shared instance (double-checked locking)
                if (AccountStatusMonitor.instance == null) {
                    synchronized (AccountStatusMonitor.class) {
                        if (AccountStatusMonitor.instance == null) {
                            AccountStatusMonitor.instance = new AccountStatusMonitor();
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                AccountStatusMonitor accountStatusMonitor = AccountStatusMonitor.instance;
                if (accountStatusMonitor != null) {
                    // The monitor is notified even when there was no activity to finish.
                    accountStatusMonitor.notifyModeChanged(1, -1);
                }
                return;
        }
    }
}
