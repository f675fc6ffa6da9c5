// Stand-in for the vendor UI kit's spring animation of a view property: hands on to the androidx SpringAnimation.
package com.coui.appcompat.animation.dynamicanimation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public class COUISpringAnimation extends COUIDynamicAnimation {
    private final SpringAnimation animation;

    public COUISpringAnimation(View view, DynamicAnimation.ViewProperty property) {
        animation = new SpringAnimation(view, property);
    }

    public COUISpringAnimation setSpring(COUISpringForce force) {
        animation.setSpring(force.force);
        return this;
    }

    public COUISpringAnimation setStartValue(float value) {
        animation.setStartValue(value);
        return this;
    }

    public COUISpringAnimation setMinValue(float value) {
        animation.setMinValue(value);
        return this;
    }

    public COUISpringAnimation setMaxValue(float value) {
        animation.setMaxValue(value);
        return this;
    }

    public COUISpringAnimation setMinimumVisibleChange(float change) {
        animation.setMinimumVisibleChange(change);
        return this;
    }

    public void animateToFinalPosition(float position) {
        animation.animateToFinalPosition(position);
    }

    public COUISpringAnimation addEndListener(OnAnimationEndListener listener) {
        animation.addEndListener((anim, canceled, value, velocity) ->
                listener.onAnimationEnd(this, canceled, value, velocity));
        return this;
    }
}
