// Stand-in for the vendor UI kit's alert-dialog builder: the material MaterialAlertDialogBuilder.
package com.coui.appcompat.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class COUIAlertDialogBuilder extends MaterialAlertDialogBuilder {
    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
