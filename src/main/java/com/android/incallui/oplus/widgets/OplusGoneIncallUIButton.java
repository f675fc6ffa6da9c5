/*
 * A button variant that always reports itself as GONE through getVisibility, whatever visibility
 * was set; its constructors only forward to OplusIncallUIButton.
 */
package com.android.incallui.oplus.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class OplusGoneIncallUIButton extends OplusIncallUIButton {
    public OplusGoneIncallUIButton(Context context) {
        super(context);
    }

    @Override
    public int getVisibility() {
        // 8 is View.GONE.
        return 8;
    }

    public OplusGoneIncallUIButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OplusGoneIncallUIButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
