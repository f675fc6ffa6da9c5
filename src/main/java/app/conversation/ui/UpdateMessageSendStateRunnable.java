/*
 * Applies a message's new send state to the message list. It stores the state in the adapter's
 * send progress map, then finds the message's position in the differ's current list. It logs the
 * lookup and redraws that row only when the message there has the same id. Nothing happens when
 * the callback no longer has a fragment.
 */
package app.conversation.ui;

import java.util.Iterator;
import java.util.List;

import app.conversation.Message2;
import app.conversation.diff.MessageIdState;
import app.conversation.diff.MessageListAdapter;
import app.fenlevia.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMessageSendStateRunnable implements Runnable {
    public final MessageListFragment.MessageSendCallback holder;
    public final long messageId;
    public final int state;

    public UpdateMessageSendStateRunnable(MessageListFragment.MessageSendCallback holder, long messageId, int state) {
        this.holder = holder;
        this.messageId = messageId;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Message2 message;
        Long messageIdValue;
        MessageListFragment.MessageSendCallback messageSendCallback = this.holder;
        Intrinsics.checkNotNullParameter(messageSendCallback, "this$0");
        MessageListFragment fragment = messageSendCallback.getFragment();
        // getFragment can return null, and in that case the state is not even recorded.
        if (fragment != null) {
            MessageListAdapter messageListAdapter = fragment.adapter;
            if (messageListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            long messageId = this.messageId;
            int state = this.state;
            // The state is recorded before the lookup, so the map holds it even when the message
            // is not in the list yet. A repeated id replaces the earlier state.
            messageListAdapter.getSendProgressMap().put(Long.valueOf(messageId), Integer.valueOf(state));
            List<MessageIdState> currentList = messageListAdapter.getDiffer().getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            int redraw = 0;
            Iterator<MessageIdState> iterator = currentList.iterator();
            // Position of the message in the current list, or -1 when it is absent.
            int position = 0;
            // The loop stops at the first entry with this id. For example, ids [5, 9, 12] with
            // messageId 9 give position 1, and messageId 7 gives -1.
            while (true) {
                if (iterator.hasNext()) {
                    if (iterator.next().getId() == messageId) {
                        break;
                    }
                    position++;
                } else {
                    position = -1;
                    break;
                }
            }
            if (position >= 0) {
                // The message is fetched again by position, and its id is checked below. If the
                // adapter and the list disagree, the redraw is skipped.
                message = messageListAdapter.getMessage(position);
            } else {
                message = null;
            }
            StringBuilder builder = new StringBuilder("updateMessageSendState: messageId: ");
            builder.append(messageId);
            builder.append(", message: ");
            builder.append(message);
            builder.append(':');
            if (message != null) {
                messageIdValue = Long.valueOf(message.getId());
            } else {
                messageIdValue = null;
            }
            builder.append(messageIdValue);
            builder.append(", state: ");
            builder.append(state);
            builder.append(", position: ");
            builder.append(position);
            builder.append(", itemCount: ");
            builder.append(messageListAdapter.getItemCount());
            // Logs the requested id, the found message and its id, the state, the position and the
            // item count under the MessageListAdapter tag.
            LogUtils.debug("MessageListAdapter", builder.toString());
            if (position >= 0) {
                // A redraw needs both a found position and a matching id, so a position of -1
                // never reaches notifyItemChanged.
                if (message != null && message.getId() == messageId) {
                    redraw = 1;
                }
            }
            if (redraw != 0) {
                // Only this single row is rebound, not the whole list.
                messageListAdapter.notifyItemChanged(position);
            }
        }
    }
}
