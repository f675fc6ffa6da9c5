package app.conversation.menu;

import android.widget.PopupWindow;

import app.conversation.ui.MenuDismissCallback;

import wb.Function0;

import xb.Intrinsics;

/**
 * Forwards each dismissal of the popup, whatever caused it, to the given callback.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function0 onDismiss;

    public PopupDismissListener(MenuDismissCallback onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onDismiss() {
        Function0 onDismiss = this.onDismiss;
        Intrinsics.f(onDismiss, "$onDismiss");
        onDismiss.invoke();
    }
}
