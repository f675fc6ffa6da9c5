/*
 * Image button that plays a scale animation on touch: the constructor wraps the button in an
 * ImageScaleAnimator and installs a TouchFeedbackListener that drives it.
 */
package com.oplus.fenlevia.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.richtext.ImageScaleAnimator;
import app.richtext.TouchFeedbackListener;

public class AnimImageButton extends AppCompatImageButton {

    public static final int DEFAULT_VALUE = 0;
    
    public AnimImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageScaleAnimator animator = new ImageScaleAnimator(this);
        setOnTouchListener(new TouchFeedbackListener(animator));
    }
    
     
}
