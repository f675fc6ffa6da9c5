// Stand-in for the vendor UI kit's tab view: a LinearLayout. a stands for the kit's own posted
// action; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.tablayout;

import android.content.Context;
import android.widget.LinearLayout;

public class COUITabView extends LinearLayout {
    public COUITabView(Context context) {
        super(context);
    }

    public static void a(COUITabView view) {
    }
}
