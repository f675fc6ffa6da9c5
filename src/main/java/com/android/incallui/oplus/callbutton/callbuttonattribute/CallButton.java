/*
 * Defines what a call button exposes: its id, label, description, normal and selected drawable
 * ids, enabled, selected and visible flags, and a first-alpha value paired with two flags, plus a
 * click handler that takes a Context and returns a boolean.
 */
package com.android.incallui.oplus.callbutton.callbuttonattribute;

import android.content.Context;

public interface CallButton {
    int getButtonId();

    String getButtonLabel();

    String getDescription();

    float getFirstAlpha();

    int getDrawableId();

    int getSelectedDrawableId();

    boolean hasSetFirstAlpha();

    boolean isEnabled();

    boolean isSelected();

    boolean isVisible();

    void setButtonLabel(String label);

    void setDescription(String description);

    void setFirstAlpha(float alpha);

    void setDrawableId(int drawableId);

    void setEnabled(boolean enabled);

    void setSelected(boolean selected);

    void setSelectedDrawableId(int selectedDrawableId);

    void setVisible(boolean visible);

    void setHasSetFirstAlpha(boolean hasSetFirstAlpha);

    void setShouldSetFirstAlpha(boolean shouldSetFirstAlpha);

    boolean shouldSetFirstAlpha();

    boolean onButtonClick(Context context);

}
