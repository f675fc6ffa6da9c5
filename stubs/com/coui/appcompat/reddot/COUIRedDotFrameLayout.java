// Stand-in for the vendor UI kit's red-dot frame: a FrameLayout. b stands for the kit's own posted
// action; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.reddot;

import android.content.Context;
import android.widget.FrameLayout;

public class COUIRedDotFrameLayout extends FrameLayout {
    public COUIRedDotFrameLayout(Context context) {
        super(context);
    }

    public static void b(COUIRedDotFrameLayout layout) {
    }
}
