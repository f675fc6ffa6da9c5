/*
 * Abstract base that only passes the context and attributes on to COUIPreferenceCategory and adds
 * no behaviour of its own.
 */
package com.oplus.fenlevia.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.preference.COUIPreferenceCategory;

public abstract class ProgressCategoryBase extends COUIPreferenceCategory {
    
    public ProgressCategoryBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
