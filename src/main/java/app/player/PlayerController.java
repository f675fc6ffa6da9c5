/*
 * Keeps a state value and the current drawing surface.
 */
package app.player;

import android.util.Log;
import android.view.Surface;

/**
 * The video player's state and the surface it draws on. Only DispatchRunnable type 13 uses it.
 */
public class PlayerController {
    public int state;
    public Surface surface;

    public void log(String message) {
        Log.d("PlayerController", message);
    }

    public void attachSurface(Surface surface) {
        this.surface = surface;
    }

    public void detachSurface(Surface surface) {
        // Clears only when the same surface is detached, so a late detach of an old surface keeps
        // a newer one attached.
        if (this.surface == surface) {
            this.surface = null;
        }
    }
}
