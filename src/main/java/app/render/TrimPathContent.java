/*
 * Holds the start, end and offset animations of a trim-path modifier, registers each with the
 * layer and listens to all three. Any change is forwarded to the listeners added through
 * addListener, in the order they were added. It has no contents of its own to link, so setContents
 * does nothing.
 */
package app.render;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.BaseKeyframeAnimation.UpdateListener;
import app.keyframe.FloatKeyframeAnimation;
import app.layer.BaseLayer;
import app.model.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, UpdateListener {
    public final boolean hidden;
    public final int type;
    public final ArrayList listeners;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        this.listeners = new ArrayList();
        this.hidden = trimPath.hidden;
        // Copied as is; FillContent attaches itself only to trim paths whose type is 1.
        this.type = trimPath.type;
        BaseKeyframeAnimation<Float, Float> startAnimation = trimPath.start.createAnimation();
        this.start = (FloatKeyframeAnimation) startAnimation;
        BaseKeyframeAnimation<Float, Float> endAnimation = trimPath.end.createAnimation();
        this.end = (FloatKeyframeAnimation) endAnimation;
        BaseKeyframeAnimation<Float, Float> offsetAnimation = trimPath.offset.createAnimation();
        this.offset = (FloatKeyframeAnimation) offsetAnimation;
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        // One registration per animation, so a change to any of the three triggers onValuesChanged
        // and reaches every listener.
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValuesChanged() {
        for(int i = 0; i < this.listeners.size(); ++i) {
            ((UpdateListener)this.listeners.get(i)).onValuesChanged();
        }
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice per change.
     */
    public final void addListener(UpdateListener listener) {
        this.listeners.add(listener);
    }
}
