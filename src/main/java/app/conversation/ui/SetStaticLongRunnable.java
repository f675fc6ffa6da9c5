/*
 * When run, stores its long into the static MessageListFragment.lastConversationId, which all
 * fragment instances share.
 */
package app.conversation.ui;

public final class SetStaticLongRunnable implements Runnable {
    public final long value;

    public SetStaticLongRunnable(long value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j = this.value;
        MessageListFragment.lastConversationId = Long.valueOf(j);
    }
}
