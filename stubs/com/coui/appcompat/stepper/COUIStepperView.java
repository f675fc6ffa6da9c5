// Stand-in for the vendor UI kit's stepper: a LinearLayout. runPosted stands for the kit's own
// posted action; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.stepper;

import android.content.Context;
import android.widget.LinearLayout;

public class COUIStepperView extends LinearLayout {
    public COUIStepperView(Context context) {
        super(context);
    }

    public static void runPosted(COUIStepperView view) {
    }
}
