/*
 * Adapts a Kotlin Function0 to PopupWindow's dismiss listener. Each dismissal the window reports
 * invokes the stored function, and a null function fails the non-null check before any call.
 */
package app.conversation.menu;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function0 onDismiss;

    public PopupDismissListener(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onDismiss() {
        Function0 onDismiss = this.onDismiss;
        Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
        onDismiss.invoke();
    }
}
