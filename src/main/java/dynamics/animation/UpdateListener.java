/*
 * Per-frame hook that ChoreographerFrameCallback calls for a registered animator after applying
 * its value.
 */
package dynamics.animation;

public interface UpdateListener {
    void onAnimationUpdate(Animator2 animator2);
}
