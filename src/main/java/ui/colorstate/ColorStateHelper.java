/*
 * Color helpers for view states: building a ColorStateList from another list's state colors with
 * doubled alpha, substituting transparent for a null list, and testing whether a state set is
 * enabled and also focused, pressed or hovered.
 */
package ui.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class ColorStateHelper {

    public static final int[] statePressed = new int[] {android.R.attr.state_pressed};
    public static final int[] stateFocused = new int[] {android.R.attr.state_focused};
    public static final int[] stateSelectedPressed = new int[] {
        android.R.attr.state_selected, android.R.attr.state_pressed
    };
    public static final int[] stateSelected = new int[] {android.R.attr.state_selected};

    public static ColorStateList buildColorStateList(ColorStateList color) {
        // Specs are matched in order, so selected wins over focused, and StateSet.NOTHING, placed
        // last, catches every other state. Selected takes the input's selected-and-pressed color,
        // and the fallback takes its pressed color.
        int[][] states = {stateSelected, stateFocused, StateSet.NOTHING};
        int[] colors = {
            getStateColor(color, stateSelectedPressed),
            getStateColor(color, stateFocused),
            getStateColor(color, statePressed)
        };
        return new ColorStateList(states, colors);
    }

    public static ColorStateList orEmpty(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(Color.TRANSPARENT);
    }

    public static boolean isInteractive(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        // Both flags are required, so an empty array or one lacking state_enabled returns false.
        return enabled && interactive;
    }

    public static int getStateColor(ColorStateList color, int[] state) {
        int baseColor = (color != null) ? color.getColorForState(state, color.getDefaultColor()) : 0;
        // Alpha doubles and is capped at 255: 0x40 becomes 0x80, and 0x90 would be 0x120 and is
        // held at 0xFF. A null list yields 0, which stays fully transparent.
        int a = Math.min(Color.alpha(baseColor) * 2, 0xFF);
        return ColorUtils.setAlphaComponent(baseColor, a);
    }
}
