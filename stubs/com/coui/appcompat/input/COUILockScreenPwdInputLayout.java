// Stand-in for the vendor UI kit's lock-screen password input: a vertical layout. b stands for the
// kit's own click handler of its views; nothing in the app sets it, so it does nothing here.
package com.coui.appcompat.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class COUILockScreenPwdInputLayout extends LinearLayout {
    public COUILockScreenPwdInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void b(COUILockScreenPwdInputLayout layout, View view) {
    }
}
