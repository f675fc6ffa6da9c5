/*
 * Tracks window focus for a MessageInputLayoutController. Each change is logged with the
 * controller's current state and stored in its focused field. When focus is regained while the
 * state is InputState.IME, the panel translation is reset to 0 and the optional ViewHeightHelper
 * height is set to 0.
 */
package app.voicepanel;

import android.view.ViewTreeObserver;

import com.oplus.fenlevia.utils.ViewHeightHelper;
import app.fenlevia.util.LogUtils;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final /* synthetic */ MessageInputLayoutController controller;

    public /* synthetic */ WindowFocusListener(MessageInputLayoutController messageInputLayoutController) {
        this.controller = messageInputLayoutController;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        MessageInputLayoutController messageInputLayoutController = this.controller;
        LogUtils.info("MessageInputLayoutController",
                new StringBuilder("hasFocus = ").append(z).append(", state = ").append(messageInputLayoutController.state).toString());
        messageInputLayoutController.focused = z;
        if (z && messageInputLayoutController.state == MessageInputLayoutController.InputState.IME) {
            messageInputLayoutController.updatePanelTranslation(0.0f);
            ViewHeightHelper viewHeightHelper = messageInputLayoutController.viewHeightHelper;
            // With no helper, only the translation is reset.
            if (viewHeightHelper != null) {
                viewHeightHelper.setHeight(0);
            }
        }
    }
}
