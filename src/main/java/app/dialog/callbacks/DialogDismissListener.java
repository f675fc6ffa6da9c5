/*
 * Routes a dialog's dismiss event to one of two owners chosen by an integer kind fixed at
 * construction, so one listener class can serve several dialogs. For the fragment owner, dismissal
 * launches a save of the no-SIM notice state on the IO dispatcher in the view model's scope, then
 * clears the notice flag.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import androidx.transition.y_2;

import app.obnonix.settings.ObnoNixFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;
import app.obnonix.viewmodel.SaveNoSimCardNoticeAction;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 forwards to the activity. Any other value expects a ObnoNixFragment as target, and a
 * different type throws ClassCastException.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // Selects which owner's handler runs on dismiss
    public final int kind;
    /**
     * Owner handed to the handler; its required type depends on kind and is only checked by the
     * cast when the dismiss arrives.
     */
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                OplusForceEnableDialogActivity.onForceEnableDismiss((OplusForceEnableDialogActivity) obj, dialogInterface);
                return;
            default:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) obj;
                int defaultValue = ObnoNixFragment.defaultValue;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                ObnoNixViewModel obnoNixViewModel = obnoNixFragment.viewModel;
                // Without a view model nothing is saved and the flag is not cleared, so the
                // dismiss has no effect.
                if (obnoNixViewModel != null) {
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    SaveNoSimCardNoticeAction action = new SaveNoSimCardNoticeAction(obnoNixViewModel);
                    // The save is launched rather than awaited, so the next line runs without
                    // waiting for it to finish.
                    y_2.launch(obnoNixViewModel.getScope(), dispatcher, null, (s, c) -> { action.run(); return kotlin.Unit.INSTANCE; }, 2);
                    // postValue hands false to the main thread for delivery to observers, so it
                    // works from whichever thread calls onDismiss.
                    obnoNixViewModel.getNoSimCardNotice().postValue(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
