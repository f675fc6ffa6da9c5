// Stand-in for the vendor UI kit's dynamic animation base: the view properties it animates and its end listener, as in
// androidx.dynamicanimation.
package com.coui.appcompat.animation.dynamicanimation;

import androidx.dynamicanimation.animation.DynamicAnimation;

public abstract class COUIDynamicAnimation {
    public static final DynamicAnimation.ViewProperty SCALE_X = DynamicAnimation.SCALE_X;
    public static final DynamicAnimation.ViewProperty SCALE_Y = DynamicAnimation.SCALE_Y;
    public static final DynamicAnimation.ViewProperty TRANSLATION_Y = DynamicAnimation.TRANSLATION_Y;

    public interface OnAnimationEndListener {
        void onAnimationEnd(COUIDynamicAnimation animation, boolean canceled, float value, float velocity);
    }
}
