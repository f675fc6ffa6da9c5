// Stand-in for the vendor UI kit's edit text: the appcompat EditText; when fast-deletable, a clear icon at the end empties it.
package com.coui.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class COUIEditText extends AppCompatEditText {
    private boolean fastDeletable;

    public COUIEditText(Context context) {
        super(context);
    }

    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastDeletable(boolean deletable) {
        fastDeletable = deletable;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                deletable ? getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fastDeletable && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingEnd() && getText() != null) {
            getText().clear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
