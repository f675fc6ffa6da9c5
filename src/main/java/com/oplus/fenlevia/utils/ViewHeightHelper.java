/*
 * Reads and writes the height of one wrapped view, and acts as a no-op when that view is null:
 * getHeight then returns 0 and setHeight does nothing. setHeight goes through the layout params,
 * so the new height takes effect on the next layout pass.
 */
package com.oplus.fenlevia.utils;

import android.view.View;

public final class ViewHeightHelper {
    public final View view;
    public ViewHeightHelper(View view) {
        
        this.view = view;
    }

    public final int getHeight() {
        View view = this.view;
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    public final void setHeight(int height) {
        View view = this.view;
        if (view != null) {
            android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

}
