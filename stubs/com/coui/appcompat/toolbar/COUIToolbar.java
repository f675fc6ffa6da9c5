// Stand-in for the vendor UI kit's toolbar: the androidx Toolbar, with the kit's centred-title flag.
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean titleCenterStyle;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsTitleCenterStyle(boolean isTitleCenterStyle) {
        titleCenterStyle = isTitleCenterStyle;
        requestLayout();
    }

    public boolean getIsTitleCenterStyle() {
        return titleCenterStyle;
    }

    public void clearMenu() {
        getMenu().clear();
    }
}
