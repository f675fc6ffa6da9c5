/*
 * Confirms deletion of messages in a message list. On the neutral button it starts
 * DeleteMessagesCoroutine with the captured list in the fragment's lifecycle scope, turns off
 * selection on the adapter, and can also close the screen. finishOnConfirm decides whether the
 * activity finishes after confirming.
 */
package app.conversation.ui;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

import app.util.CommonUtils;
import app.conversation.diff.MessageListAdapter;
import selection.SelectionState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean finishOnConfirm;
    public final MessageListFragment fragment;
    public final Activity activity;
    public final List messages;

    public DeleteConfirmClickListener(MessageListFragment messageListFragment, boolean finishOnConfirm, Activity activity, List list) {
        this.fragment = messageListFragment;
        this.finishOnConfirm = finishOnConfirm;
        this.activity = activity;
        this.messages = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every other button is ignored, so no deletion starts and selection stays as it was.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            MessageListFragment messageListFragment = this.fragment;
            // The IO dispatcher and the coroutine lambda are handed to y_2.launch. The steps below
            // do not wait for the deletion.
            androidx.transition.y_2.launch(CommonUtils.getLifecycleScope(messageListFragment), kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> new DeleteMessagesCoroutine(messageListFragment, this.messages).invoke((Continuation) c), 2);
            MessageListAdapter messageListAdapter = messageListFragment.adapter;
            // This throws when the adapter was never assigned. By then the deletion has already
            // been started, but selection is not cleared and the activity does not finish.
            if (messageListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            SelectionState selectionState = messageListAdapter.viewModel;
            selectionState.setSelectionMode(false);
            selectionState.setAllSelected(false);
            // Finishing comes last, after the selection state has been reset.
            if (this.finishOnConfirm) {
                this.activity.finish();
            }
        }
    }
}
