package app.desktopicon;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AppCompatDialog;

import app.fenlevia.util.ThreadUtils;
import app.obnonix.settings.ObnoNixFragment;

import java.util.concurrent.CountDownLatch;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Positive-button listener: type 0 turns Bluetooth on for the switch controller, and any other
 * type just closes the agree dialog.
 */
public final class BluetoothEnableClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public BluetoothEnableClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object failure;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                SwitchController switchController = (SwitchController) obj;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                Log.d("NL_SwitchController", "User confirmed to open Bluetooth");
                try {
                    Log.d("NL_SwitchController", "bluetooth is closed, should open");
                    BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) switchController.bluetoothAdapterLazy.getValue();
                    if (bluetoothAdapter != null) {
                        // With no adapter, no enable request is made, but the waiting task is
                        // still started.
                        bluetoothAdapter.enable();
                    }
                    // A CountDownLatch cannot be reset, so each confirm gets a fresh one. The
                    // worker must wait on this latch, not an earlier one already counted down.
                    switchController.permissionLatch = new CountDownLatch(1);
                    // Mode 1 blocks on the latch, so it is posted to a worker rather than run
                    // here.
                    ThreadUtils.getInstance().postToWorker(new SwitchDialogTask(switchController, 1));
                    failure = Unit.INSTANCE;
                } catch (Throwable th) {
                    failure = ResultKt.createFailure(th);
                }
                // A failure is only logged; the dialog is dismissed below in every case.
                if (failure instanceof Result.Failure) {
                    Log.d("NL_SwitchController", "enable bluetooth failed");
                }
                SwitchController.dismissDialog(switchController.bluetoothOffDialog);
                return;
            default:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) obj;
                int fragmentInit = ObnoNixFragment.classInit;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                AppCompatDialog agreeDialog = obnoNixFragment.agreeDialog;
                if (agreeDialog != null) {
                    agreeDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
