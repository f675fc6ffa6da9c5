/*
 * Runnable that, when run, writes a fixed state update for one message row through DbUtils, using
 * the context held by its owning adapter.
 */
package app.fenlevia.network;

import app.db.DbUtils;

public final class DelayedReleaseTask implements Runnable {
    public final MessageSender.DeviceEventAdapter owner;
    public final long messageRowId;

    public DelayedReleaseTask(MessageSender.DeviceEventAdapter deviceEventAdapter, long messageRowId) {
        this.owner = deviceEventAdapter;
        this.messageRowId = messageRowId;
    }

    @Override
    public final void run() {
        // The owner's context is read at run time, not at construction.
        long messageRowId = this.messageRowId;
        MessageSender.DeviceEventAdapter deviceEventAdapter = this.owner;
        // The literal arguments are passed through unchanged.
        DbUtils.updateMessageState(deviceEventAdapter.context, messageRowId, -1, -7, (Long) null);
    }
}
