/*
 * Supplies a value for an animated property. computeValue copies the frame range, both endpoint
 * values and three progress figures into the shared frameInfo object, then passes it to getValue.
 * By default getValue ignores that data and returns the fixed value. Because frameInfo is reused,
 * each call overwrites the data from the previous call.
 */
package anim.keyframe;

public class ValueCallback<T> {
    public final AnimatorUpdateDispatcher<T> frameInfo = new AnimatorUpdateDispatcher<>();
    public T value = null;

    public T getValue(AnimatorUpdateDispatcher<T> animatorUpdateDispatcher) {
        return this.value;
    }

    public final T computeValue(float startFrame, float endFrame, T startValue, T endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        AnimatorUpdateDispatcher<T> animatorUpdateDispatcher = this.frameInfo;
        animatorUpdateDispatcher.startFrame = startFrame;
        animatorUpdateDispatcher.endFrame = endFrame;
        animatorUpdateDispatcher.startValue = startValue;
        animatorUpdateDispatcher.endValue = endValue;
        animatorUpdateDispatcher.linearProgress = linearProgress;
        animatorUpdateDispatcher.interpolatedProgress = interpolatedProgress;
        animatorUpdateDispatcher.overallProgress = overallProgress;
        return getValue(animatorUpdateDispatcher);
    }

    public ValueCallback(T staticValue) {
        this.value = staticValue;
    }

    public ValueCallback() {
    }
}
