/*
 * Lets the keyboard's editor action call MessageInputLayoutController.send(). Action ids 4
 * (EditorInfo.IME_ACTION_SEND) and 0, or a key event with code 66 (KeyEvent.KEYCODE_ENTER), send
 * and report the action as handled. Anything else returns false so the default handling runs.
 */
package app.voicepanel;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final /* synthetic */ MessageInputLayoutController controller;

    public /* synthetic */ EditorActionListener(MessageInputLayoutController messageInputLayoutController) {
        this.controller = messageInputLayoutController;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MessageInputLayoutController messageInputLayoutController = this.controller;
        // The key code is read only when the action id is neither 4 nor 0.
        if (actionId != 4 && actionId != 0 && keyEvent.getKeyCode() != 66) {
            return false;
        }
        messageInputLayoutController.send();
        return true;
    }
}
