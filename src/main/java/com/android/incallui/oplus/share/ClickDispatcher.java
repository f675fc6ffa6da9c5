/*
 * Routes a view click to one of three handlers, chosen by the integer kind given at construction,
 * so each instance must pair its kind with a matching target and argument. Kind 0 goes to the
 * phone-account dialog and kind 1 to the statement item handler. Any other kind runs the login
 * flow inline, which either sets up an account through AccountStatusMonitor or asks the fragment's
 * SwitchController to show its dialog.
 */
package com.android.incallui.oplus.share;

import app.desktopicon.SwitchController;

import app.obnonix.settings.ObnoNixFragment;

import app.account3.AccountStatusMonitor;

import app.fenlevia.util.LogUtils;

import android.telecom.PhoneAccountHandle;
import android.view.View;

import com.coui.appcompat.emptyview.COUIEmptyStateView;
import com.coui.appcompat.statement.COUIUserStatementDialog;

import com.oplus.fenlevia.utils.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several views; {@code kind} selects which handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 or 1 takes the default branch, whose casts need target to be the
        // fragment and argument the empty-state view.
        switch (this.kind) {
            case 0:
                OplusSelectPhoneAccountDialog.onPhoneAccountClicked((OplusSelectPhoneAccountDialog) this.target, (PhoneAccountHandle) this.argument, view);
                break;
            case 1:
                COUIUserStatementDialog.ListItemViewHolder.a((COUIUserStatementDialog.OnItemClickListener) this.target, (COUIUserStatementDialog.ListItemViewHolder) this.argument, view);
                break;
            default:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) this.target;
                COUIEmptyStateView emptyStateView = (COUIEmptyStateView) this.argument;
                int i = ObnoNixFragment.defaultValue;
                // Both checks throw if either value is null, before anything is logged.
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                Intrinsics.checkNotNullParameter(emptyStateView, "$this_apply");
                LogUtils.debug("NL_ObnoNixFragment", "login button clicked");
                // Account setup runs only when both status checks are true; otherwise the switch
                // dialog is shown, and nothing happens if the fragment has no controller.
                if (CommonUtils.INSTANCE.isOafStatusOn() && CommonUtils.INSTANCE.isDsfStatusOn()) {
                    if (AccountStatusMonitor.instance == null) {
                        synchronized (AccountStatusMonitor.class) {
                            if (AccountStatusMonitor.instance == null) {
                                AccountStatusMonitor.instance = new AccountStatusMonitor();
                            }
                        }
                    }
                    if (AccountStatusMonitor.instance != null) {
                        AccountStatusMonitor.setupAccount(emptyStateView.getContext());
                    }
                } else {
                    SwitchController switchController = obnoNixFragment.switchController;
                    if (switchController != null) {
                        switchController.showOpenBluetoothDialog(emptyStateView.getContext());
                    }
                }
                break;
        }
    }
}
