/*
 * Start and end hooks for an Animator2; both do nothing by default.
 */
package dynamics.animation;

public interface AnimatorListener {
    default void onAnimationEnd(Animator2 animator2) {}

    default void onAnimationStart(Animator2 animator2) {}
}
