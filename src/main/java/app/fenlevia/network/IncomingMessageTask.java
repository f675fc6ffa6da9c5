/*
 * Runnable whose behaviour depends on type: 0 processes one received message, and any other value
 * forwards the three objects to AcIDVerifyAgent.a. The untyped first, second and third fields are
 * cast in run to match the chosen branch, so a mismatched type throws ClassCastException there.
 */
package app.fenlevia.network;

import android.app.Activity;
import android.content.Context;

import com.platform.usercenter.sdk.verifysystembasic.AcIDVerifyAgent;
import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

import app.devicecache.ParticipantsCache;
import app.devicecache.SendersCache;

import app.handler.MediaMessageHandler;
import app.handler.NotificationHandler;
import app.handler.ParticipantHandler;
import app.handler.PersistHandler;

import app.conversation.ContactInfo2;
import app.conversation.DeviceInfo;
import app.conversation.Message2;


import app.fenlevia.util.LogUtils;

public final class IncomingMessageTask implements Runnable {
    public final int type;
    public final Context context;
    public final Object first;
    public final Object second;
    public final Object third;

    public IncomingMessageTask(Context context, Object first, Object second, Object third, int type) {
        this.type = type;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Context context = this.context;
        // Every type other than 0 falls into the default branch.
        switch (type) {
            case 0:
                // These casts sit outside the try, so wrong argument types throw from run instead
                // of reaching the failure log.
                Message2 message = (Message2) first;
                DeviceInfo participant = (DeviceInfo) second;
                ContactInfo2 sender = (ContactInfo2) third;
                Throwable failure = null;
                try {
                    // Both caches are initialised before the handler chain is built, so the
                    // handlers run after them.
                    SendersCache.init(context, null);
                    ParticipantsCache.init(context);
                    LogUtils.debug("MessageReceiver", "Receive a message, type: " + message.getType());
                    // Links the chain participant → media → persist → notification before dispatch
                    // is called on its head; whether later handlers run depends on each one
                    // forwarding to next.
                    ParticipantHandler participantHandler = new ParticipantHandler();
                    MediaMessageHandler mediaMessageHandler = new MediaMessageHandler();
                    participantHandler.next = mediaMessageHandler;
                    PersistHandler persistHandler = new PersistHandler();
                    mediaMessageHandler.next = persistHandler;
                    persistHandler.next = new NotificationHandler();
                    participantHandler.dispatch(context, message, participant, sender);
                } catch (Throwable error) {
                    failure = error;
                }
                // Only a caught failure leads to the failure log. It includes the message
                // id and type, not the error.
                if (failure != null) {
                    // With a null message this line dereferences it again, so the exception leaves
                    // run instead.
                    LogUtils.error("MessageReceiver", "handleIncomingMessage: failed: " + message.getId() + ", " + message.getType());
                }
                return;
            default:
                // The casts take place at call time, in argument order.
                AcIDVerifyAgent.a(context, (VerifyParam) first, (Activity) second, (VerifySysCallBack) third);
                return;
        }
    }
}
