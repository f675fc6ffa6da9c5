package app.conversation.menu;

import android.content.DialogInterface;

import androidx.transition.y_2;

import app.util.CommonUtils;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * messageId holds whatever id the creator passes. MessageListOptionClickListener passes the
 * conversation id.
 */
public final class MessageListDialogListener implements DialogInterface.OnClickListener {
    public final MessageListOptionMenu menu;
    public final long messageId;

    public MessageListDialogListener(MessageListOptionMenu menu, long j) {
        this.menu = menu;
        this.messageId = j;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageListOptionMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        // Only the neutral button (-3) deletes the conversation, in the activity's lifecycle
        // scope.
        if (i == -3) {
            y_2.launch(CommonUtils.getLifecycleScope(menu.activity), Dispatchers.getIO(), null, (s, c) -> { new DeleteConversationAction(menu, this.messageId).invoke(); return Unit.INSTANCE; }, 2);
        }
    }
}
