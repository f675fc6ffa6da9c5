// Stand-in for the vendor UI kit's tooltip: a PopupWindow with one line of text, shown beside an anchor view.
package com.coui.appcompat.tooltips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class COUIToolTips extends PopupWindow {
    private final TextView content;

    public COUIToolTips(Context context, int style) {
        super(context);
        content = new TextView(context);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFF303030));
        content.setTextColor(0xFFFFFFFF);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
    }

    /** Shows the tip below the anchor (direction bits other than "below" are not told apart). */
    public void showWithDirection(View anchor, int direction, boolean withArrow, int offsetX, int offsetY) {
        showAsDropDown(anchor, offsetX, offsetY, Gravity.START);
    }
}
