package ui.target

import android.graphics.drawable.Drawable

/**
 * Defaults are no-ops, so implementers override only the events they need.
 */
interface TargetCallbacks {
    fun onResourceReady(drawable: Drawable?) {
        /* do nothing*/
    }

    fun onLoadFailed(drawable: Drawable?) {
        /* do nothing*/
    }

    fun onLoadStarted(drawable: Drawable?) {
        /* do nothing*/
    }
}
