// Stand-in for the vendor responsive kit's Dp: a length in density-independent pixels.
package com.coui.component.pritevik.unit;

public final class Dp {
    private final float value;

    public Dp(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
