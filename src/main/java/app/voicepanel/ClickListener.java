/*
 * Handles clicks for a MessageInputLayoutController in one of two modes fixed at construction.
 * Mode 0 opens the soft keyboard, but only while accessibility is enabled and the keyboard is not
 * already visible on the binding's root view. Every other mode value treats the click as an album
 * pick: it drops the click when IdHelper reports a recent call and otherwise sends two events
 * through the controller's sendCallback.
 */
package app.voicepanel;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ids.util.IdHelper;
import com.oplus.fenlevia.utils.IMEUtil;
import app.fenlevia.util.LogUtils;

public final class ClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ MessageInputLayoutController controller;

    public /* synthetic */ ClickListener(MessageInputLayoutController messageInputLayoutController, int mode) {
        this.mode = mode;
        this.controller = messageInputLayoutController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MessageInputLayoutController messageInputLayoutController = this.controller;
                // With accessibility off, a click in this mode does nothing.
                if (messageInputLayoutController.context.getSystemService(AccessibilityManager.class).isEnabled()) {
                    // The returned instance is unused; isImeVisible below is called statically.
                    IMEUtil.getInstance();
                    CoordinatorLayout coordinatorLayout = messageInputLayoutController.binding.rootView;
                    if (!IMEUtil.isImeVisible(coordinatorLayout)) {
                        messageInputLayoutController.openIme();
                        return;
                    }
                    return;
                }
                return;
            default:
                MessageInputLayoutController messageInputLayoutController2 = this.controller;
                // A recent call means this click is only logged and neither callback event is
                // sent.
                if (IdHelper.isRecentlyCalled()) {
                    LogUtils.info("MessageInputLayoutController", "pick_img FastClick");
                    return;
                }
                LogUtils.debug("MessageInputLayoutController", "pick album");
                // The two events go out in this order: code 10000 with an empty string, then code
                // 2 with 0.
                messageInputLayoutController2.sendCallback.invoke(10000, "");
                messageInputLayoutController2.sendCallback.invoke(2, 0);
                return;
        }
    }
}
