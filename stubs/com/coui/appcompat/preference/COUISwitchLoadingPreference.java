// Stand-in for the vendor UI kit's switch preference with a loading state: a COUISwitchPreference whose switch widget (the
// view with id android:id/switch_widget once bound) is kept for callers.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

public class COUISwitchLoadingPreference extends COUISwitchPreference {
    private View switchView;

    public COUISwitchLoadingPreference(Context context) {
        super(context);
    }

    public COUISwitchLoadingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        switchView = holder.findViewById(androidx.preference.R.id.switchWidget);
    }

    public View getSwitch() {
        return switchView;
    }
}
