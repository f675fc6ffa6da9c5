/*
 * Resends a single message from a dialog: a click runs resendMessageUpdateCoroutine with the
 * captured fragment, activity and message, through the activity's lifecycle scope on the IO
 * dispatcher.
 */
package app.conversation.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity fragmentActivity;
    public final MessageListFragment fragment;
    public final app.conversation.Message2 message;

    public MessageDialogClickListener(FragmentActivity fragmentActivity, MessageListFragment messageListFragment, app.conversation.Message2 message2) {
        this.fragmentActivity = fragmentActivity;
        this.fragment = messageListFragment;
        this.message = message2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // The clicked button index is never read, so every button of the dialog triggers the
        // resend, not only a confirming one.
        FragmentActivity fragmentActivity = this.fragmentActivity;
        Intrinsics.checkNotNullParameter(fragmentActivity, "$it");
        MessageListFragment messageListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
        app.conversation.Message2 message2 = this.message;
        Intrinsics.checkNotNullParameter(message2, "$message");
        // The activity, not the fragment, is the owner passed to getLifecycleScope. The IO
        // dispatcher and the resend lambda are handed to y_2.launch.
        androidx.transition.y_2.launch(CommonUtils.getLifecycleScope(fragmentActivity), kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> ResendMessageUpdateCoroutineKt.resendMessageUpdateCoroutine(messageListFragment, fragmentActivity, message2, (kotlin.coroutines.Continuation) c), 2);
    }
}
