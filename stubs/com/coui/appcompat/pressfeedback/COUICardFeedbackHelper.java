// Stand-in for the vendor UI kit's COUICardFeedbackHelper: the press feedback of a card, which
// shrinks the card while pressed and dims it; each animation frame is applied to the card view.
package com.coui.appcompat.pressfeedback;

import android.animation.ValueAnimator;
import android.view.View;

public class COUICardFeedbackHelper {
    private final View mCardView;

    public COUICardFeedbackHelper(View cardView) {
        mCardView = cardView;
    }

    /** A frame of the dimming animation: the animated value is the card's alpha. */
    public static void a(COUICardFeedbackHelper helper, ValueAnimator animation) {
        helper.mCardView.setAlpha((Float) animation.getAnimatedValue());
    }

    /** A frame of the press animation: the animated value is the card's scale. */
    public static void c(COUICardFeedbackHelper helper, ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        helper.mCardView.setScaleX(scale);
        helper.mCardView.setScaleY(scale);
    }
}
