// Stand-in for the vendor UI kit's bottom navigation bar: the material BottomNavigationView,
// given the material theme it needs on top of the app's theme.
package com.coui.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class COUINavigationView extends BottomNavigationView {
    public COUINavigationView(Context context) {
        this(context, null);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context,
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar), attrs);
    }

    /** Tips on an item: style 3 hides them, any other style shows a dot. */
    public void setTipsViewByItemId(int itemId, int number, int style) {
        if (style == 3) {
            removeBadge(itemId);
        } else {
            getOrCreateBadge(itemId);
        }
    }
}
