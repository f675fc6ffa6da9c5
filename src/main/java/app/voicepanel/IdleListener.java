/*
 * Runs the controller's voiceRecorderPanel.initPanel() when the message queue this handler is
 * added to next goes idle.
 */
package app.voicepanel;

import android.os.MessageQueue;

public final class IdleListener implements MessageQueue.IdleHandler {
    public final /* synthetic */ MessageInputLayoutController controller;

    public /* synthetic */ IdleListener(MessageInputLayoutController messageInputLayoutController) {
        this.controller = messageInputLayoutController;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        MessageInputLayoutController messageInputLayoutController = this.controller;
        messageInputLayoutController.voiceRecorderPanel.initPanel();
        // Returning false removes this handler from the queue, so initPanel runs once per
        // registration.
        return false;
    }
}
