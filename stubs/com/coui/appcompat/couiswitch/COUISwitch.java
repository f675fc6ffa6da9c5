// Stand-in for the vendor UI kit's switch: the appcompat SwitchCompat, disabled while it shows its loading state.
package com.coui.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class COUISwitch extends SwitchCompat {
    private boolean loading;

    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
        setEnabled(false);
    }

    public void stopLoading() {
        loading = false;
        setEnabled(true);
    }
}
