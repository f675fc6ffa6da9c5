// Stand-in for the vendor UI kit's top tip: a CardView around a COUIDefaultTopTipsView, passing each setting on to it.
package com.coui.appcompat.tips.def;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

public class COUIDefaultTopTips extends CardView {
    private final COUIDefaultTopTipsView contentView;

    public COUIDefaultTopTips(Context context) {
        this(context, null);
    }

    public COUIDefaultTopTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new COUIDefaultTopTipsView(context);
        addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setTipsText(CharSequence text) {
        contentView.setTipsText(text);
    }

    public void setStartIcon(Drawable drawable) {
        contentView.setStartIcon(drawable);
    }

    public void setCloseDrawable(Drawable drawable) {
        contentView.setCloseDrawable(drawable);
    }

    public void setCloseBtnListener(View.OnClickListener listener) {
        contentView.setCloseBtnListener(listener);
    }

    public void setPositiveButton(CharSequence text) {
        contentView.setPositiveButton(text);
    }

    public void setNegativeButton(CharSequence text) {
        contentView.setNegativeButton(text);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        contentView.setPositiveButtonListener(listener);
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        contentView.setNegativeButtonListener(listener);
    }

    public void setLineSpacing(float add, float mult) {
        contentView.getTitle().setLineSpacing(add, mult);
    }
}
