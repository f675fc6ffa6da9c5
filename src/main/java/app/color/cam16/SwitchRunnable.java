/*
 * Performs deferred UI and settings work on whichever pair of objects it was built with. Depending
 * on type it hands a retrieved typeface to a font callback, pushes a string into the contacts info
 * manager, opens a Bluetooth dialog from the settings fragment, or removes a floating view from
 * its parent. The type 0 path is the success counterpart of BeaconStatRunnable's failure report.
 */
package app.color.cam16;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import app.desktopicon.SwitchController;
import app.obnonix.settings.ObnoNixFragment;
import app.ui.FloatingViewController;

import com.android.incallui.oplus.share.OplusContactsInfoManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions picked by type. Cases 0, 1 and 5 each expect fixed classes for
 * target and argument, and any other type value goes to the floating-view branch. A mismatched
 * pair fails with ClassCastException only when run() executes, not at construction.
 */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 1:
                OplusContactsInfoManager.updateContactInfo((OplusContactsInfoManager) this.target, (String) this.argument);
                return;
            case 5:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) this.target;
                Context context = (Context) this.argument;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // No switch controller means no dialog and no error.
                SwitchController switchController = obnoNixFragment.switchController;
                if (switchController != null) {
                    switchController.showOpenBluetoothDialog(context);
                    return;
                }
                return;
            default:
                // Here the roles swap: the argument is the controller and the target is the parent
                // view group.
                FloatingViewController controller = (FloatingViewController) this.argument;
                ViewGroup viewGroup = (ViewGroup) this.target;
                Intrinsics.checkNotNullParameter(viewGroup, "$it");
                Intrinsics.checkNotNullParameter(controller, "this$0");
                viewGroup.removeView(controller.floatingView);
                // Both fields are cleared only after the view is removed from the group.
                controller.floatingView = null;
                controller.floatingData = null;
                return;
        }
    }
}
