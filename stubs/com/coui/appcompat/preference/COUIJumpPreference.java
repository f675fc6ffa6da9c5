// Stand-in for the vendor UI kit's jump preference (a row that opens another page): a
// COUIPreference with a "jump" icon at its end and a limit on its summary lines (0: none).
package com.coui.appcompat.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

public class COUIJumpPreference extends COUIPreference {
    private Drawable jump;
    private int summaryLines;

    public COUIJumpPreference(Context context) {
        super(context);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Drawable getJump() {
        return jump;
    }

    public void setJump(Drawable jump) {
        this.jump = jump;
        notifyChanged();
    }

    /** How the row reacts to a click; 2 means it shows no jump arrow. The default is 0. */
    public int getClickStyle() {
        return 0;
    }

    public void setCouiSummaryLine(int lines) {
        summaryLines = lines;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View summary = holder.findViewById(android.R.id.summary);
        if (summary instanceof TextView) {
            ((TextView) summary).setMaxLines(summaryLines > 0 ? summaryLines : Integer.MAX_VALUE);
        }
        View frame = holder.findViewById(android.R.id.widget_frame);
        if (frame instanceof ViewGroup) {
            ViewGroup widgetFrame = (ViewGroup) frame;
            widgetFrame.removeAllViews();
            if (jump != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(jump);
                widgetFrame.addView(icon);
            }
            widgetFrame.setVisibility(jump != null ? View.VISIBLE : View.GONE);
        }
    }
}
