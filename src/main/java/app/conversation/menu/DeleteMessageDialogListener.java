/*
 * Handles a button press on the delete-message warning dialog. It keeps the menu and the id of the
 * message chosen when the dialog was built. A neutral-button press passes DeleteMessageAction for
 * that id to y_2.launch on the IO dispatcher.
 */
package app.conversation.menu;

import android.content.DialogInterface;

import androidx.transition.y_2;

import app.util.CommonUtils;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    public final MessageContextMenu menu;
    /**
     * This id is fixed at construction, so a later change to the menu's pictureSource does not
     * change which message is deleted.
     */
    public final long messageId;

    public DeleteMessageDialogListener(MessageContextMenu menu, long messageId) {
        this.menu = menu;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessageContextMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        // Other buttons do nothing. Deletion runs in the activity's lifecycle scope.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            y_2.launch(CommonUtils.getLifecycleScope(menu.activity), Dispatchers.getIO(), null, (s, c) -> { new DeleteMessageAction(menu, this.messageId).invoke(); return Unit.INSTANCE; }, 2);
        }
    }
}
