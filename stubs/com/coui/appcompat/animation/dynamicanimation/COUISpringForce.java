// Stand-in for the vendor UI kit's spring force, set by response (period in seconds) and bounce: the androidx SpringForce
// with stiffness (2 pi / response)^2 and damping ratio 1 - bounce.
package com.coui.appcompat.animation.dynamicanimation;

import androidx.dynamicanimation.animation.SpringForce;

public class COUISpringForce {
    final SpringForce force = new SpringForce();
    private float response = 0.5f;

    public COUISpringForce() {
        setResponse(response);
        force.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
    }

    public COUISpringForce setBounce(float bounce) {
        force.setDampingRatio(Math.max(0.01f, 1f - bounce));
        return this;
    }

    public COUISpringForce setResponse(float response) {
        this.response = Math.max(0.01f, response);
        double omega = 2 * Math.PI / this.response;
        force.setStiffness((float) (omega * omega));
        return this;
    }
}
