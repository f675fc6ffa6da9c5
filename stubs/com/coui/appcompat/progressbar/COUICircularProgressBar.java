// Stand-in for the vendor UI kit's circular progress bar: the platform ProgressBar.
package com.coui.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUICircularProgressBar extends ProgressBar {
    public COUICircularProgressBar(Context context) {
        super(context);
    }

    public COUICircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
