/*
 * Carries an action code, a target object and a boolean, and on run() casts the target to the type
 * that code selects and hands it the boolean. The result is a call-state update, a scale
 * animation, a Bluetooth switch preference update, a nullable Kotlin callback call, or feedback
 * status-bar padding. The caller must pair each code with a matching target, or the cast throws
 * ClassCastException. All three fields are final and set once in the constructor, so a posted
 * instance runs with the values it was built with.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource;

import app.desktopicon.SwitchController;

import android.app.Dialog;
import android.view.View;

import com.android.incallui.oplus.widgets.ScaleImageView;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.preference.COUISwitchLoadingPreference;
import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.oplus.fenlevia.utils.CommonUtils;

import kotlin.jvm.functions.Function1;

import com.customer.feedback.sdk.FeedbackHelper;

public final class ActionRunnable implements Runnable {
    public final boolean enabled;
    public final Object target;
    public final int action;

    public ActionRunnable(int action, Object target, boolean enabled) {
        this.action = action;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean flag = this.enabled;
        Object obj = this.target;
        // Codes 0 to 3 pick explicit cases, and every other value, negative ones included, falls
        // through to the feedback-padding default.
        switch (this.action) {
            case 0:
                CallStateRepository.updateState((CallStateRepository) obj, flag);
                return;
            case 1:
                ScaleImageView.runScaleAnimator((ScaleImageView) obj, flag);
                return;
            case 2:
                SwitchController participant = (SwitchController) obj;
                Dialog dialog = participant.bluetoothOffDialog;
                // A missing dialog counts as not showing, so the else branch below stops any
                // loading spinner.
                boolean dialogShowing = dialog != null ? dialog.isShowing() : false;
                COUISwitchLoadingPreference couiswitchloadingpreference = participant.preference;
                Object utilsInstance = CommonUtils.INSTANCE;
                // The switch shows a loading state only while the dialog is open and the new state is off.
                if (dialogShowing && !flag) {
                    if (couiswitchloadingpreference != null) {
                        View switchView = couiswitchloadingpreference.getSwitch();
                        if (switchView instanceof COUISwitch) {
                            COUISwitch couiSwitch = (COUISwitch) switchView;
                            if (!couiSwitch.isLoading()) {
                                couiSwitch.startLoading();
                            }
                        }
                    }
                } else {
                    if (couiswitchloadingpreference != null) {
                        View switchView = couiswitchloadingpreference.getSwitch();
                        if (switchView instanceof COUISwitch) {
                            COUISwitch couiSwitch = (COUISwitch) switchView;
                            if (couiSwitch.isLoading()) {
                                couiSwitch.stopLoading();
                            }
                        }
                    }
                }
                // The listener is told only after the spinner state is set, and the preference is
                // then checked to match. So for flag false with the dialog open, the switch ends
                // unchecked but still loading.
                participant.stateListener.onStateChanged(flag);
                if (couiswitchloadingpreference != null) {
                    couiswitchloadingpreference.setChecked(flag);
                }
                return;
            case 3:
                Function1 block = (Function1) obj;
                // A null callback is skipped rather than invoked.
                if (block != null) {
                    block.invoke(flag);
                }
                return;
            default:
                FeedbackHelper helper = (FeedbackHelper) obj;
                FeedbackActivity feedbackActivity = (FeedbackActivity) helper.activity;
                feedbackActivity.enableStatusBarPadding(flag);
                return;
        }
    }
}
