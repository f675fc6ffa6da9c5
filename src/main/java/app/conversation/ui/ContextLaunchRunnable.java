/*
 * Runs one of two fragment tasks, chosen by the constructor that built the object. The (fragment,
 * context) constructor sets kind 0, which starts QueryConversationMessages through the fragment's
 * lifecycle scope with the IO dispatcher. The (context, fragment) constructor sets kind 1, which
 * marks the fragment's conversation as read. Both constructors keep the same two references; only
 * the argument order differs.
 */
package app.conversation.ui;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.db.DbUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ContextLaunchRunnable implements Runnable {
    /**
     * This is fixed at construction. Only 0 selects the query branch, and any other value takes
     * the default branch.
     */
    public final int kind;
    public final Context context;
    public final MessageListFragment owner;

    public ContextLaunchRunnable(MessageListFragment messageListFragment, Context context) {
        this.kind = 0;
        this.owner = messageListFragment;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    MessageListFragment messageListFragment = this.owner;
                    Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
                    Lifecycle lifecycle = messageListFragment.getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                    // The scope comes from the fragment's own lifecycle. QueryConversationMessages
                    // receives false as its third argument, and the IO dispatcher and lambda are
                    // handed to y_2.launch.
                    androidx.transition.y_2.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle), kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> new QueryConversationMessages(messageListFragment, this.context, false).invoke((kotlin.coroutines.Continuation) c), 2);
                    return;
                }
            default:
                {
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "$it");
                    MessageListFragment messageListFragment2 = this.owner;
                    Intrinsics.checkNotNullParameter(messageListFragment2, "this$0");
                    // This runs synchronously on the thread that executes this Runnable. It reads
                    // the conversation id from the view model at run time, not at construction.
                    DbUtils.markConversationAsRead(context, messageListFragment2.getConversationViewModel().getConversationId());
                    return;
                }
        }
    }

    public ContextLaunchRunnable(Context context, MessageListFragment messageListFragment) {
        this.kind = 1;
        this.context = context;
        this.owner = messageListFragment;
    }
}
