/*
 * Reports the full display height and width in pixels from the window manager's maximum window
 * metrics, logging each value.
 */
package app.screen;

import android.content.Context;
import android.view.WindowManager;

import logging.ApkLogUtil;

public final class ScreenSizeUtil {
    public static int getRealScreenHeight(Context context) {
        // Maximum window metrics give the largest bounds a window could take, not the current
        // window's size, which may be smaller, for example in multi-window mode.
        int iHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds().height();
        ApkLogUtil.d("realScreenHeight = " + iHeight);
        return iHeight;
    }

    public static int getRealScreenWidth(Context context) {
        int iWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds().width();
        ApkLogUtil.d("realScreenWidth = " + iWidth);
        return iWidth;
    }
}
