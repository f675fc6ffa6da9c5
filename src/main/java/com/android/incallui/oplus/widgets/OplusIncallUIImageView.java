/*
 * Adds nothing to AppCompatImageView. The three constructors let it be built in code, inflated
 * from layout XML, or inflated with a default style attribute.
 */
package com.android.incallui.oplus.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The imageview the in-call screens are built from.
 */
public class OplusIncallUIImageView extends AppCompatImageView {
    public OplusIncallUIImageView(Context context) {
        super(context);
    }

    public OplusIncallUIImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OplusIncallUIImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
