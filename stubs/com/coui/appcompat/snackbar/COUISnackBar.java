// Stand-in for the vendor UI kit's snackbar: hands on to the material Snackbar.
package com.coui.appcompat.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar make(View view, String text, int duration) {
        return new COUISnackBar(Snackbar.make(view, text, duration));
    }

    public void setOnAction(int textResId, View.OnClickListener listener) {
        snackbar.setAction(textResId, listener);
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
