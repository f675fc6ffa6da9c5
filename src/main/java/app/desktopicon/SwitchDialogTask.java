package app.desktopicon;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.incallui.mvvm.view.DialogDismissListener;
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.ActionRunnable;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.fenlevia.R;

import app.fenlevia.util.ThreadUtils;
import app.obnonix.viewmodel.ObnoNixViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable with two behaviours chosen by mode: 0 checks Bluetooth and either marks the switch on
 * or asks the user to enable it; any other value waits on the permission latch, then marks the
 * switch on.
 */
public final class SwitchDialogTask implements Runnable {
    public final SwitchController controller;
    public final int mode;

    public SwitchDialogTask(SwitchController switchController, int mode) {
        this.mode = mode;
        this.controller = switchController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwitchController switchController = this.controller;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) switchController.bluetoothAdapterLazy.getValue();
                boolean bluetoothEnabled = false;
                // A missing adapter counts as disabled, so the dialog path is taken.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    bluetoothEnabled = true;
                }
                if (bluetoothEnabled) {
                    Log.d("NL_SwitchController", "bluetooth is opened");
                    ObnoNixViewModel obnoNixViewModel = switchController.viewModel;
                    if (obnoNixViewModel != null) {
                        MutableLiveData<Boolean> switchStatus = obnoNixViewModel.switchStatus;
                        if (switchStatus != null) {
                            // postValue is used because it works from any thread, unlike setValue.
                            switchStatus.postValue(Boolean.TRUE);
                        }
                    }
                    boolean obnoNixEnabled = false;
                    if (obnoNixViewModel != null && ObnoNixViewModel.isObnoNixEnabled()) {
                        obnoNixEnabled = true;
                    }
                    if (obnoNixEnabled) {
                        Log.d("NL_SwitchController", "ObnoNixEnabled set checked");
                        // The checked state is applied through postToMain, so it never runs on the
                        // calling thread.
                        ThreadUtils.getInstance().postToMain(new ActionRunnable(2, switchController, true));
                        return;
                    }
                    return;
                }
                // A new dialog is built only when none is showing and there is an activity to host
                // it; otherwise the run does nothing.
                if (!((switchController.bluetoothOffDialog != null) && switchController.bluetoothOffDialog.isShowing())) {
                    if (switchController.activity != null) {
                        Log.d("NL_SwitchController", "showOpenBluetoothDialog");
                        Object failure = null;
                        try {
                            if ((switchController.bluetoothOffDialog != null) && switchController.bluetoothOffDialog.isShowing()) {
                                Log.d("NL_SwitchController", "Bluetooth dialog already showing, skip");
                                return;
                            }
                            // A held but hidden dialog is dismissed and dropped first, so at most
                            // one dialog is referenced at a time.
                            if (switchController.bluetoothOffDialog != null) {
                                switchController.bluetoothOffDialog.dismiss();
                            }
                            switchController.bluetoothOffDialog = null;
                            Log.d("NL_SwitchController", "Creating new Bluetooth dialog");
                            COUIAlertDialogBuilder cOUIAlertDialogBuilder = new COUIAlertDialogBuilder(switchController.activity);
                            cOUIAlertDialogBuilder.setTitle(switchController.activity.getString(R.string.nl_open_bt_dialog_title));
                            cOUIAlertDialogBuilder.setMessage(switchController.activity.getString(R.string.nl_open_bt_dialog_content_new));
                            cOUIAlertDialogBuilder.setPositiveButton((CharSequence) switchController.activity.getString(R.string.nl_open_bluetooth_button), (DialogInterface.OnClickListener) new BluetoothEnableClickListener(0, switchController));
                            cOUIAlertDialogBuilder.setNegativeButton((CharSequence) switchController.activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) new BluetoothCancelClickListener(0, switchController));
                            // Not cancelable and not closed by outside touches, so the dialog only
                            // goes away through its buttons or an explicit dismiss.
                            switchController.bluetoothOffDialog = cOUIAlertDialogBuilder.setOnDismissListener(new DialogDismissListener(1, switchController)).setCancelable(false).show();
                            switchController.bluetoothOffDialog.setCanceledOnTouchOutside(false);
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable th) {
                            failure = ResultKt.createFailure(th);
                        }
                        // Any exception while building or showing clears the reference, so the
                        // next run tries again from scratch.
                        if (failure instanceof Result.Failure) {
                            Log.e("NL_SwitchController", "Error showing Bluetooth dialog");
                            switchController.bluetoothOffDialog = null;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                try {
                    // Blocks for up to 8000 ms, so this mode must run off the main thread. The
                    // result is ignored, so TRUE is posted whether the latch reached zero or the
                    // wait timed out.
                    switchController.permissionLatch.await(8000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // run() cannot declare the checked exception, so it is rethrown unchecked
                    throw sneakyThrow(e);
                }
                Log.d("NL_SwitchController", "CountDownLatch notify");
                ObnoNixViewModel obnoNixViewModel2 = switchController.viewModel;
                if (obnoNixViewModel2 != null) {
                    MutableLiveData<Boolean> switchStatus2 = obnoNixViewModel2.switchStatus;
                    if (switchStatus2 != null) {
                        switchStatus2.postValue(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The unchecked cast is erased, so the original exception is thrown unwrapped. The return type
     * only lets callers write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
