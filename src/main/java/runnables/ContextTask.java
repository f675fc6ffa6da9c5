/*
 * Carries a kind, a context and a string from the caller that queues it to the thread that runs
 * it, and does all its work in run.
 */
package runnables;

import android.content.Context;
import android.os.Bundle;

import androidx.transition.y_2;

/**
 * A deferred action on a context, picked by kind. Kind 1 hands the value to the log kit when it
 * may be sent there.
 */
public final class ContextTask implements Runnable {
    private final int kind;
    private final Context context;
    private final String value;

    public ContextTask(int kind, Context context, String value) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        // Any kind other than 1 makes run do nothing. Kind 1 also needs y_2.canSendToLogKit() to
        // return true.
        if (kind == 1 && y_2.canSendToLogKit()) {
            Bundle event = new Bundle();
            event.putString("event", value);
            event.putString("package", context.getPackageName());
            y_2.sendEvent(event);
        }
    }
}
