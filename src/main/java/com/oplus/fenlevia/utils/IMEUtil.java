/*
 * Soft-keyboard helpers built around one InputMethodManager held in a static field. getInstance
 * lazily creates the single IMEUtil, and its constructor is what fills that field. So
 * hideSoftKeyboard does nothing until getInstance has run at least once. isImeVisible does not use
 * that field; it reads IME visibility from a view's root window insets.
 */
package com.oplus.fenlevia.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.WindowInsetsCompat;

import app.conversation2.FenleViaApp;
import app.fenlevia.util.LogUtils;

import android.widget.EditText;

public final class IMEUtil {
    public static volatile IMEUtil sInstance = null;
    public static InputMethodManager inputMethodManager = null;

    public IMEUtil(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static IMEUtil getInstance() {
        // Double-checked locking: the lock is taken only on the first calls, and the volatile
        // sInstance lets other threads see the fully built instance.
        if (sInstance == null) {
            synchronized (IMEUtil.class) {
                if (sInstance == null) {
                    sInstance = new IMEUtil(FenleViaApp.appContext);
                }
            }
        }
        return sInstance;
    }

    public static void hideSoftKeyboard(EditText editText) {
        if (editText != null) {
            try {
                // The hide call needs both a manager and an active input method, and any exception
                // it throws is logged, not rethrown.
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    LogUtils.debug("IMEUtil", "hideSoftKeyboard");
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
                }
            } catch (Exception e) {
                LogUtils.debug("SoftKeyboardUtil", "hideSoftInputFromWindow error." + e);
            }

        }
    }

    public static boolean isImeVisible(ViewGroup view) {
      WindowInsetsCompat rootWindowInsets = WindowInsetsCompat.toWindowInsetsCompat(view.getRootWindowInsets(), view);
      return rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
   }
}
