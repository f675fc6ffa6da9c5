package ui.longclick;

import android.view.View;

// Forwards a long click together with the bound position to the callback.
public final class LongClickListener implements View.OnLongClickListener {
    public final Callback callback;
    public final int position;

    /**
     * Position is fixed here; rebind a new listener when the item moves.
     */
    public LongClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long click, so the view does no further long-click handling.
        return callback.onItemLongClick(position, view);
    }

    public interface Callback {
        boolean onItemLongClick(int position, View view);
    }
}
