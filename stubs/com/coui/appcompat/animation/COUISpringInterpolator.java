// Stand-in for the vendor UI kit's spring interpolator: a damped spring that settles at 1, from its response and bounce.
package com.coui.appcompat.animation;

import android.view.animation.Interpolator;

public class COUISpringInterpolator implements Interpolator {
    private final double response;
    private final double bounce;

    public COUISpringInterpolator(double response, double bounce) {
        this.response = response;
        this.bounce = bounce;
    }

    @Override
    public float getInterpolation(float input) {
        double omega = 2 * Math.PI / Math.max(response, 0.01);
        double damping = 1 - Math.max(0, Math.min(bounce, 0.99));
        double t = input * Math.max(response, 0.01) * 2;
        return (float) (1 - Math.exp(-damping * omega * t) * Math.cos(omega * Math.sqrt(1 - damping * damping) * t));
    }
}
