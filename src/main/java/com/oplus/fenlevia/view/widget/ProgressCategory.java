/*
 * Preference category with a check box that is swapped for a loading spinner after the user's
 * first toggle. onBindViewHolder finds the check box and spinner in the custom layout, registers
 * this class as the check listener and applies the current state. onCheckedChanged sets the
 * one-way changed flag and passes every toggle on to an optional outer listener.
 */
package com.oplus.fenlevia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.progressbar.COUILottieLoadingView;
import com.oplus.fenlevia.R;

public class ProgressCategory extends ProgressCategoryBase implements CompoundButton.OnCheckedChangeListener {

    /**
     * One-way flag: it is set on the first toggle and never cleared in this class, so once the
     * spinner appears it stays shown.
     */
    public boolean changed = false;
    public CheckBox checkBox = null;
    public COUILottieLoadingView loadingView = null;
    public final boolean showLoading = true;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public ProgressCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_category_progress);
    }

    // Once the check box has been toggled, it is replaced by the loading view.
    public final void updateVisibility() {
        // i holds the spinner's visibility: 8 by default and 0 once changed, the reverse of the
        // check box's value.
        int i = 8;
        if (this.checkBox != null) {
            this.checkBox.setVisibility(this.changed ? 8 : 0);
        }
        if (this.loadingView == null) {
            return;
        }

        COUILottieLoadingView cOUILottieLoadingView = this.loadingView;
        if (this.changed) {
            i = 0;
        }
        cOUILottieLoadingView.setVisibility(i);

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.checkBox = (CheckBox) holder.findViewById(R.id.checkbox);
        this.checkBox.setOnCheckedChangeListener(this);
        ViewCompat.setAccessibilityDelegate(this.checkBox, new ProgressCategoryAccessibilityDelegate());
        this.loadingView = (COUILottieLoadingView) holder.findViewById(R.id.scanning_progress);
        // Applied again on every bind, so freshly bound views show the current changed state.
        this.updateVisibility();
        View loadingLayout = holder.findViewById(R.id.preference_category_layout_loading);
        // showLoading is final and true, so this branch always makes the loading layout visible.
        if (this.showLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!this.changed) {
            this.changed = true;
            this.updateVisibility();
        }
        if (this.checkedChangeListener != null) {
            // The outer listener receives the stored check box, not the compoundButton argument.
            this.checkedChangeListener.onCheckedChanged(this.checkBox, isChecked);
        }
    }
}
