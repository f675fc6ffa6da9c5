/*
 * Runnable that sends one outgoing message: it initialises the sender and participant caches, then
 * dispatches through a chain of preprocess, persist and send handlers. Any Throwable raised in
 * that chain is caught and logged with the message id and type.
 */
package app.fenlevia.network;

import android.content.Context;

import com.oplus.fenlevia.conversation.handler.outgoing.PersistHandler;
import com.oplus.fenlevia.conversation.handler.outgoing.PreprocessHandler;
import com.oplus.fenlevia.conversation.handler.outgoing.SendHandler;

import app.devicecache.ParticipantsCache;
import app.devicecache.SendersCache;

import app.conversation.ContactInfo2;
import app.conversation.DeviceInfo;
import app.conversation.Message2;


import app.fenlevia.util.LogUtils;

public final class MessageSendTask implements Runnable {
    /**
     * Handed only to SendHandler; run does not call it directly.
     */
    public final MessageSender.SendCallback callback;
    public final Context context;
    public final Message2 message;
    public final DeviceInfo participant;
    public final ContactInfo2 receiver;

    public MessageSendTask(Context context, MessageSender.SendCallback sendCallback, Message2 message, DeviceInfo deviceInfo, ContactInfo2 contactInfo) {
        this.context = context;
        this.callback = sendCallback;
        this.message = message;
        this.participant = deviceInfo;
        this.receiver = contactInfo;
    }

    @Override
    public final void run() {
        MessageSender.SendCallback sendCallback = this.callback;
        Context context = this.context;
        Message2 message = this.message;
        // message.getType() is read before the try, so a null message throws from run instead of
        // reaching the failure log.
        int type = message.getType();
        DeviceInfo deviceInfo = this.participant;
        ContactInfo2 contactInfo = this.receiver;
        Throwable failure = null;
        // Caches are initialised before the chain is dispatched.
        try {
            SendersCache.init(context, null);
            ParticipantsCache.init(context);
            LogUtils.debug("MessageSender", "Send a message, type: " + type);
            PreprocessHandler preprocessHandler = new PreprocessHandler();
            PersistHandler persistHandler = new PersistHandler();
            // Chain order is preprocess → persist → send, with the callback attached to the last
            // link; only the head's dispatch is called here.
            preprocessHandler.next = persistHandler;
            persistHandler.next = new SendHandler(sendCallback);
            preprocessHandler.dispatch(context, message, deviceInfo, contactInfo);
        } catch (Throwable error) {
            failure = error;
        }
        // A caught failure is only logged, and nothing in run reports it to sendCallback.
        if (failure != null) {
            LogUtils.error("MessageSender", "sendMessage: failed: " + message.getId() + ", " + type);
        }
    }
}
