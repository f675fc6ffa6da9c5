// Stand-in for the vendor UI kit's single-line input card: a COUIEditText with a count label under it and a maximum count.
package com.coui.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUICardSingleInputView extends LinearLayout {
    private final COUIEditText editText;
    private final TextView countTextView;
    private int maxCount;

    public COUICardSingleInputView(Context context) {
        this(context, null);
    }

    public COUICardSingleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new COUIEditText(context);
        editText.setSingleLine(true);
        countTextView = new TextView(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(countTextView);
    }

    public COUIEditText getEditText() {
        return editText;
    }

    public TextView getCountTextView() {
        return countTextView;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
