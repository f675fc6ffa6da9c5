/*
 * Adds nothing to AppCompatButton. The three constructors let it be built in code, inflated from
 * layout XML, or inflated with a default style attribute.
 */
package com.android.incallui.oplus.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button the in-call screens are built from.
 */
public class OplusIncallUIButton extends AppCompatButton {
    public OplusIncallUIButton(Context context) {
        super(context);
    }

    public OplusIncallUIButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OplusIncallUIButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
