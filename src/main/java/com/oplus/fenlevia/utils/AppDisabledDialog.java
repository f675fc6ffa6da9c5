/*
 * Builds and shows a bottom alert telling the user that an app is disabled, naming the app in both
 * the title and the message. The positive button sends the user to that app's details page through
 * AppDetailsClickListener. The negative button gets a DialogButtonListener.
 */
package com.oplus.fenlevia.utils;

import androidx.fragment.app.FragmentActivity;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.fenlevia.R;

import listener.DialogButtonListener;

public final class AppDisabledDialog {

    public AppDisabledDialog() {}

    public static void showEnableAppDialog(FragmentActivity host, CharSequence appDisabledName) {
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(host, R.style.COUIAlertDialog_BottomAssignment);
        // The dialog is not cancelable, so the user has to pick one of the two buttons to leave
        // it.
        builder.setCancelable(false);
        builder.setTitle(host.getString(R.string.dialog_title_enable_app, appDisabledName));
        builder.setMessage(host.getString(R.string.dialog_message_app_disabled_detail, appDisabledName));
        AppDetailsClickListener clickListener = new AppDetailsClickListener(host);
        DialogButtonListener cancelListener = new DialogButtonListener(1, null);
        builder.setPositiveButton(host.getString(R.string.bt_multi_set), clickListener);
        builder.setNegativeButton(host.getString(R.string.bt_multi_cancel), cancelListener);
        builder.show();
    }
}
