/*
 * Passes the account sheet's callbacks to a SelectPhoneAccountListener through static methods that
 * take the dialog object as owner. A click must reach onPhoneAccountClicked before the sheet's
 * dismiss callback runs for the pick to suppress onDialogDismissed.
 */
package com.android.incallui.oplus.share;

import android.content.DialogInterface;
import android.telecom.PhoneAccountHandle;
import android.view.View;

import com.android.incallui.Log;
import com.coui.appcompat.panel.COUIBottomSheetDialog;

/**
 * Sheet that asks which phone account (SIM) a call goes out on. A clicked account goes to the
 * listener; a sheet closed with no account chosen tells the listener it was dismissed.
 */
public final class OplusSelectPhoneAccountDialog {
    private static final String TAG = "OplusSelectPhoneAccountDialog";

    public interface SelectPhoneAccountListener {
        void onPhoneAccountSelected(PhoneAccountHandle handle);

        void onDialogDismissed();
    }

    private final SelectPhoneAccountListener mListener;
    /**
     * Only onPhoneAccountClicked sets this. It stops the dismiss that follows a pick from also
     * reporting onDialogDismissed, so a picked account is never reported as a cancel.
     */
    private boolean mAccountSelected;
    /** Index of the account marked as chosen in the sheet; -1 for none. */
    private int mSelectedIndex = -1;

    public OplusSelectPhoneAccountDialog(SelectPhoneAccountListener listener) {
        mListener = listener;
    }

    public static void onPhoneAccountClicked(OplusSelectPhoneAccountDialog owner, PhoneAccountHandle handle, View view) {
        Log.d(TAG, "onPhoneAccountClicked");
        owner.mAccountSelected = true;
        owner.mListener.onPhoneAccountSelected(handle);
    }

    public static void onDialogDismiss(OplusSelectPhoneAccountDialog owner, COUIBottomSheetDialog dialog, DialogInterface dialogInterface) {
        if (!owner.mAccountSelected) {
            owner.mListener.onDialogDismissed();
        }
    }

    public static void onAccountIndexChanged(OplusSelectPhoneAccountDialog owner, Integer index) {
        // A null index resets the choice to -1. For example, index 2 followed by null leaves -1.
        owner.mSelectedIndex = index != null ? index : -1;
    }
}
