/*
 * Notifies a MessageInputLayoutController's height listeners when the header view's height changes
 * between layout passes. On each global layout, the current height of headerBinding.root is
 * compared with lastHeight. On a difference, every registered Function1 receives the new height as
 * an Integer, and lastHeight is then updated in either case.
 */
package app.voicepanel;

import android.view.ViewTreeObserver;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final /* synthetic */ MessageInputLayoutController controller;

    public /* synthetic */ GlobalLayoutListener(MessageInputLayoutController messageInputLayoutController) {
        this.controller = messageInputLayoutController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MessageInputLayoutController messageInputLayoutController = this.controller;
        if (messageInputLayoutController.lastHeight != messageInputLayoutController.headerBinding.root.getHeight()) {
            Iterator it = messageInputLayoutController.heightListeners.iterator();
            while (it.hasNext()) {
                ((Function1) it.next()).invoke(Integer.valueOf(messageInputLayoutController.headerBinding.root.getHeight()));
            }
        }
        // Stored after notifying, so a listener that reads lastHeight during the callback still
        // sees the previous height.
        messageInputLayoutController.lastHeight = messageInputLayoutController.headerBinding.root.getHeight();
    }
}
