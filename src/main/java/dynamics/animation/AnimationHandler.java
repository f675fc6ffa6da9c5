/*
 * Pairs the current thread's Choreographer with a frame callback bound to this handler. scheduled
 * records whether that callback is posted, and callback must be an AnimationSet.
 */
package dynamics.animation;

import android.view.Choreographer;

public final class AnimationHandler {
    public final Choreographer choreographer;
    public Callback callback;
    public final ChoreographerFrameCallback callbackObject = new ChoreographerFrameCallback(this);
    public boolean scheduled = false;

    public AnimationHandler() {
        this.choreographer = Choreographer.getInstance();
    }

    public interface Callback {
    }
}
