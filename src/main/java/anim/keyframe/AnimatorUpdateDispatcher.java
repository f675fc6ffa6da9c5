/*
 * A plain holder with public fields and no logic; callers fill in both frames, both values and the
 * three progress figures.
 */
package anim.keyframe;

/**
 * The frame a value callback is asked about: frames, values and progress of the current keyframe.
 */
public class AnimatorUpdateDispatcher<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
