// Stand-in for the vendor UI kit's text-size helper: caps the system font scale at a level (1 = no enlargement, 2 = up to
// 1.15, 3 = up to 1.3, else up to 1.6) and scales a text size by it.
package com.coui.appcompat.textutil;

import android.util.TypedValue;
import android.widget.TextView;

public class COUIChangeTextUtil {
    public static float getSuitableFontSize(float textSize, float fontScale, int level) {
        float cap;
        switch (level) {
            case 1:
                cap = 1f;
                break;
            case 2:
                cap = 1.15f;
                break;
            case 3:
                cap = 1.3f;
                break;
            default:
                cap = 1.6f;
                break;
        }
        if (fontScale <= cap) {
            return textSize;
        }
        return textSize / fontScale * cap;
    }

    public static void adaptFontSize(TextView view, int level) {
        float fontScale = view.getResources().getConfiguration().fontScale;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSuitableFontSize(view.getTextSize(), fontScale, level));
    }
}
