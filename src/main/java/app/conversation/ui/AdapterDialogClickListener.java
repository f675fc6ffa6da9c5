/*
 * Handles a click in a dialog over the conversation list. Only the neutral button acts: it starts
 * DeleteConversationsCoroutine on the IO dispatcher in the fragment's lifecycle scope, then turns
 * selection off on the adapter. The fragment, activity and message list captured at construction
 * go unchanged into that coroutine.
 */
package app.conversation.ui;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

import app.util.CommonUtils;
import app.conversation.diff.ConversationListAdapter;
import selection.SelectionState;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdapterDialogClickListener implements DialogInterface.OnClickListener {
    public final com.oplus.fenlevia.conversation.ui.ConversationListFragment conversationUi;
    public final Activity activity;
    public final List messages;

    public AdapterDialogClickListener(com.oplus.fenlevia.conversation.ui.ConversationListFragment conversationListFragment, Activity activity, List list) {
        this.conversationUi = conversationListFragment;
        this.activity = activity;
        this.messages = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Positive, negative and any other button values fall through, and nothing happens here
        // for them.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            com.oplus.fenlevia.conversation.ui.ConversationListFragment conversationListFragment = this.conversationUi;
            // BuildersKt.launch returns without waiting for the coroutine, so the selection reset
            // below can run while the coroutine is still working with the list.
            BuildersKt.launch(CommonUtils.getLifecycleScope(conversationListFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new DeleteConversationsCoroutine(conversationListFragment, this.activity, this.messages).invoke(continuation));
            ConversationListAdapter conversationListAdapter = conversationListFragment.adapter;
            // If the adapter was never assigned, this throws after the coroutine has already been
            // started, and selection mode stays on.
            if (conversationListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            SelectionState selectionState = conversationListAdapter.viewModel;
            // Both flags on the adapter's shared SelectionState are cleared, so the list leaves
            // multi-select and is no longer marked as all selected.
            selectionState.setSelectionMode(false);
            selectionState.setAllSelected(false);
        }
    }
}
