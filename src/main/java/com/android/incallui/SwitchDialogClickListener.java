/*
 * Handles a click in one of two dialogs, chosen by type. Type 0 forwards the click to
 * OplusNumberMarkUtils with a String argument. Any other type turns a setting on, closes the
 * controller's dialog and then starts account setup, and a failed setting write does not stop the
 * dialog from closing.
 */
package com.android.incallui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.account3.AccountStatusMonitor;
import app.conversation2.FenleViaApp;
import app.desktopicon.SwitchController;
import app.provider.ProviderHelper;
import app.fenlevia.util.AppFeatureProviderUtils;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public SwitchDialogClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The target must be an OplusNumberMarkUtils and the argument a String for these
                // casts.
                OplusNumberMarkUtils.onMarkDialogClick((OplusNumberMarkUtils) this.target, (String) this.argument, dialogInterface, i);
                return;
            default:
                // Here the target must be the SwitchController whose dialog is shown, and the
                // argument the Context used for account setup.
                SwitchController switchController = (SwitchController) this.target;
                Context context = (Context) this.argument;
                Log.d("NL_SwitchController", "positive click, open oaf");
                // The settings are written through the application-wide context, not the click's
                // Context; if it is null, a null resolver is passed on.
                Context appContext = FenleViaApp.appContext;
                // Only a thrown failure is reported; the returned booleans are not checked.
                Throwable failure = null;
                try {
                    // CN builds turn the feature on through two provider settings, and other
                    // builds clear the scan-disabled secure setting.
                    boolean isCnVersion = AppFeatureProviderUtils.isCnVersion(appContext);
                    if (isCnVersion) {
                        ContentResolver contentResolver = appContext != null ? appContext.getContentResolver() : null;
                        ProviderHelper.SettingsHelper2.write(contentResolver, "key_settings_strengthen_service_oaf", Integer.toString(1));
                        ProviderHelper.SettingsHelper2.write(appContext != null ? appContext.getContentResolver() : null, "ndsf_strengthen_service_dsf", Integer.toString(1));
                    } else {
                        Settings.Secure.putInt(appContext != null ? appContext.getContentResolver() : null, "oaf_scan_disabled", 0);
                    }
                } catch (Throwable th) {
                    // Catching Throwable keeps the dismiss and account setup below running even
                    // when a write fails.
                    failure = th;
                }
                if (failure != null) {
                    Log.d("CommonUtils", "setOafSwitchOn failed");
                }
                AlertDialog dialog = switchController.nlDialog;
                // nlDialog may be null, in which case only account setup follows.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (AccountStatusMonitor.instance == null) {
                    synchronized (AccountStatusMonitor.class) {
                        // The second check under the lock stops a thread that waited on it from
                        // creating a second instance.
                        if (AccountStatusMonitor.instance == null) {
                            AccountStatusMonitor.instance = new AccountStatusMonitor();
                        }
                    }
                }
                if (AccountStatusMonitor.instance != null) {
                    AccountStatusMonitor.setupAccount(context);
                    return;
                }
                return;
        }
    }
}
