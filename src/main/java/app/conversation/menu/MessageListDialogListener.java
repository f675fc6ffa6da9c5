package app.conversation.menu;

import android.content.DialogInterface;

import androidx.transition.y_2;

import app.util.CommonUtils;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmation handler keeping the conversation id captured when the dialog was opened.
 */
public final class MessageListDialogListener implements DialogInterface.OnClickListener {
    public final MessageListOptionMenu menu;
    public final long conversationId;

    public MessageListDialogListener(MessageListOptionMenu menu, long conversationId) {
        this.menu = menu;
        this.conversationId = conversationId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessageListOptionMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        // Only the neutral button deletes the conversation, in the activity's lifecycle scope.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            y_2.launch(CommonUtils.getLifecycleScope(menu.activity), Dispatchers.getIO(), null, (s, c) -> { new DeleteConversationAction(menu, this.conversationId).invoke(); return Unit.INSTANCE; }, 2);
        }
    }
}
