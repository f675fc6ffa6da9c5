// Stand-in for the vendor UI kit's top-tip content: start icon, tip text, positive ("action") and negative ("ignore")
// buttons and a close icon in one row.
package com.coui.appcompat.tips.def;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUIDefaultTopTipsView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView action;
    private final TextView ignore;
    private final ImageView close;

    public COUIDefaultTopTipsView(Context context) {
        this(context, null);
    }

    public COUIDefaultTopTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        title = new TextView(context);
        action = new TextView(context);
        ignore = new TextView(context);
        close = new ImageView(context);
        addView(icon);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(ignore);
        addView(action);
        addView(close);
        setStartIcon(null);
        setPositiveButton(null);
        setNegativeButton(null);
        setCloseDrawable(null);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getAction() {
        return action;
    }

    public TextView getIgnore() {
        return ignore;
    }

    public void setTipsText(CharSequence text) {
        title.setText(text);
    }

    public void setStartIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setCloseDrawable(Drawable drawable) {
        close.setImageDrawable(drawable);
        close.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setCloseBtnListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setPositiveButton(CharSequence text) {
        action.setText(text);
        action.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setNegativeButton(CharSequence text) {
        ignore.setText(text);
        ignore.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        ignore.setOnClickListener(listener);
    }
}
