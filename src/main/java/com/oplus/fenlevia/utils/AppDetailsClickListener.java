/*
 * Dialog button handler that opens the system app-details settings screen for one fixed package,
 * then dismisses the dialog and passes the click on to an optional chained listener. The only
 * constructor stores the host activity as the context and leaves the chained listener null, so
 * that forwarding step is skipped here.
 */
package com.oplus.fenlevia.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class AppDetailsClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final DialogInterface.OnClickListener listener;
    public final String packageName;

    public AppDetailsClickListener(FragmentActivity host) {
        this.context = host;
        this.listener = null;
        this.packageName = "com.coloros.filemanager";
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(268435456);
        // A "package" URI built from packageName makes the settings screen open that package's own
        // details page.
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
        dialogInterface.dismiss();
        DialogInterface.OnClickListener onClickListener = listener;
        if (onClickListener != null) {
            onClickListener.onClick(dialogInterface, i);
        }
    }
}
