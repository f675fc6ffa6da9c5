/*
 * Logs a long press on the hold-to-talk control and returns false, leaving the event unconsumed so
 * other handling still runs.
 */
package app.voicepanel;

import android.view.View;

import app.fenlevia.util.LogUtils;

public final class LongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LogUtils.info("MessageInputLayoutController", "holdToTalk long click");
        return false;
    }
}
