// Stand-in for the vendor UI kit's COUIMarqueeTextView: a one-line text view whose text scrolls
// sideways, the scroll offset driven by an animator (the appcompat text view does the drawing).
package com.coui.appcompat.tips;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class COUIMarqueeTextView extends AppCompatTextView {
    public COUIMarqueeTextView(Context context) {
        this(context, null);
    }

    public COUIMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    /** A frame of the marquee: the animated value is the horizontal scroll offset in pixels. */
    public static void a(COUIMarqueeTextView view, ValueAnimator animation) {
        view.scrollTo(((Number) animation.getAnimatedValue()).intValue(), 0);
    }
}
