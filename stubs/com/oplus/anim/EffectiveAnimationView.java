// Stand-in for the vendor animation library's animation view: the lottie LottieAnimationView.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

public class EffectiveAnimationView extends LottieAnimationView {
    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A composition that failed to load leaves the view empty; the failure is logged. */
    public static void onLoadFailed(EffectiveAnimationView view, Throwable error) {
        Log.w("EffectiveAnimationView", "Unable to load composition", error);
    }
}
