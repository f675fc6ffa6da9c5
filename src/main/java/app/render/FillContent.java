/*
 * Supplies the fill path for one animated shape and caches it between changes. The shape animation
 * and any type-1 trim paths call onValuesChanged, which marks the path stale and invalidates the
 * drawable. getPath then rebuilds the path from the current shape with even-odd fill. setContents
 * attaches trim paths and path modifiers found earlier in the group.
 */
package app.render;

import android.graphics.Path;

import app.keyframe.BaseKeyframeAnimation.UpdateListener;
import app.keyframe.ShapeKeyframeAnimation;
import app.layer.BaseLayer;
import app.model.ShapeFill;

import java.util.ArrayList;
import java.util.List;

public final class FillContent implements ContentModel, UpdateListener {
    /**
     * True means the cached path is current; onValuesChanged clears it and getPath sets it again
     * after a rebuild.
     */
    public boolean dirty;
    public final com.oplus.anim.o_2 lottieDrawable;
    public final ShapeKeyframeAnimation contentGroup;
    public final Path path;
    public final com.google.gson.b_2 mergePaths;
    public final boolean hidden;

    public FillContent(com.oplus.anim.o_2 drawable, BaseLayer layer, ShapeFill shape) {
        this.path = new Path();
        this.mergePaths = new com.google.gson.b_2();
        this.hidden = shape.hidden;
        this.lottieDrawable = drawable;
        ShapeKeyframeAnimation animation = new ShapeKeyframeAnimation((List) shape.shapePath.keyframes);
        this.contentGroup = animation;
        layer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    @Override
    public final void onValuesChanged() {
        this.dirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<PathModifier> pathModifiers = null;
        // Only contents that come before this fill are scanned. Trim paths of any type other than
        // 1 are skipped. Every other PathModifier goes to the shape animation, which receives null
        // when there are none.
        for(int i = 0; i < contentsBefore.size(); ++i) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent)content;
                if (trimPath.type == 1) {
                    ((List) this.mergePaths.a).add(trimPath);
                    trimPath.addListener(this);
                }
            } else if (content instanceof PathModifier) {
                if (pathModifiers == null) {
                    pathModifiers = new ArrayList();
                }

                pathModifiers.add((PathModifier)content);
            }
        }
        this.contentGroup.pathModifiers = pathModifiers;
    }

    @Override
    public final Path getPath() {
        if (this.dirty) {
            return this.path;
        } else {
            this.path.reset();
            if (this.hidden) {
                this.dirty = true;
                return this.path;
            } else {
                Path shapePath = (Path) this.contentGroup.getValue();
                // With no shape value yet, an empty path is returned and the flag stays false, so
                // the next call tries again.
                if (shapePath == null) {
                    return this.path;
                } else {
                    this.path.set(shapePath);
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    this.mergePaths.b(this.path);
                    this.dirty = true;
                    return this.path;
                }
            }
        }
    }
}
