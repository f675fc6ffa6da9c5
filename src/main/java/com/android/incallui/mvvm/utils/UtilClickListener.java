/*
 * Handles clicks for many screens. kind, fixed at construction, chooses both how the stored target
 * is cast and what a click does. Some kinds forward the click to a static helper on the target's
 * class; others act inline: clearing a text field, finishing a fragment's activity, switching a
 * message input to its media picker, or invoking close, button and feedback callbacks. A target of
 * the wrong type for its kind throws ClassCastException on the first click, not at construction.
 */
package com.android.incallui.mvvm.utils;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.incallui.OplusInCallActivity;
import com.android.incallui.mvvm.view.OplusInCallActivityPluginKt;
import com.coui.appcompat.input.COUILockScreenPwdInputLayout;
import com.coui.appcompat.statement.COUIIndividualStatementDialog;
import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.customer.feedback.sdk.widget.ContainerView;
import com.google.android.material.textfield.TextInputLayout;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.utils.IMEUtil;
import com.oplus.fenlevia.view.widget.AnimImageButton;
import com.oplus.fenlevia.view.widget.TopUpgradeFailTipsPreference;

import ids.util.IdHelper;

import app.message.binding.ConversationListBinding;
import app.message.binding.HeaderBinding;

import kotlin.text.StringsKt;

import feedback.FeedbackDialog;

import app.fenlevia.util.LogUtils;

import app.voicepanel.MessageInputLayoutController;
import app.voicepanel.ProgressUpdater;

import app.dialog.AgreementDialog;

import app.pritevik.PreferenceFragmentBase;

import kotlin.jvm.functions.Function0;

public final class UtilClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Object because each kind needs a different target type.
     */
    public final Object target;

    public UtilClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity;
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0–5 delegate to a helper with the target and the clicked view (kind 0 passes only
        // the Function0); kinds 6–10 and the default act inline.
        switch (i) {
            case 0:
                BindingAdapterUtilKt.invokeOnClick((Function0) obj);
                return;
            case 1:
                OplusInCallActivityPluginKt.onPluginViewClick((OplusInCallActivity) obj, view);
                return;
            case 2:
                COUILockScreenPwdInputLayout.b((COUILockScreenPwdInputLayout) obj, view);
                return;
            case 3:
                COUIIndividualStatementDialog.f((COUIIndividualStatementDialog) obj, view);
                return;
            case 4:
                FeedbackActivity.d((FeedbackActivity) obj, view);
                return;
            case 5:
                ContainerView.a((ContainerView) obj, view);
                return;
            case 6: {
                // The clear-text end icon of a text field.
                TextInputLayout layout = (TextInputLayout) obj;
                EditText editText = layout.getEditText();
                // Without an EditText the click does nothing, including the icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // The Editable is cleared in place on the same EditText; a null Editable
                        // skips the clear, but the end-icon state is still refreshed.
                        text.clear();
                    }
                    layout.refreshEndIconDrawableState();
                }
                return;
            }
            case 7: {
                // Cast to the subclass, then used as a plain Fragment; with no attached activity
                // the click is ignored.
                Fragment fragment = (PreferenceFragmentBase) obj;
                activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 8: {
                MessageInputLayoutController controller = (MessageInputLayoutController) obj;
                // Taps for which IdHelper.isRecentlyCalled() is true are dropped before
                // any state changes.
                if (IdHelper.isRecentlyCalled()) {
                    LogUtils.info("MessageInputLayoutController", "changeState fastClick");
                    return;
                }
                // A tap while the picker is showing or opening closes it. A tap while switching to
                // the keyboard is ignored with a debug log. Any other state goes on to open the
                // picker.
                MessageInputLayoutController.InputState state = controller.state;
                if (state == MessageInputLayoutController.InputState.MEDIA_PICKER
                        || state == MessageInputLayoutController.InputState.SWITCHING_MEDIA_PICKER) {
                    controller.closeMediaPicker(true);
                    return;
                }
                if (state == MessageInputLayoutController.InputState.SWITCHING_IME) {
                    LogUtils.debug("MessageInputLayoutController",
                            "switchMediaPickerState already in " + controller.state);
                    return;
                }
                // From here the controller moves toward the picker: focus reset, send button set
                // from the text, header icon switched to cancel, then state
                // SWITCHING_MEDIA_PICKER.
                controller.resetInputFocus(false);
                ConversationListBinding conversationBinding = controller.binding;
                Editable text = conversationBinding.headerBinding.inputEdit.getText();
                // NORMAL only when the trimmed text is empty; any other text
                // gives SEND_TEXT.
                boolean isEmpty = true;
                CharSequence trimmed;
                // Example: "  hi " trims to "hi" (length 2), so isEmpty becomes false and
                // SEND_TEXT is chosen; "   " trims to length 0 and stays true, giving NORMAL. A
                // null Editable also sets isEmpty to false.
                if (text == null || (trimmed = StringsKt.trim(text)) == null || trimmed.length() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    controller.setSendButtonState(MessageInputLayoutController.SendButtonState.NORMAL);
                } else {
                    controller.setSendButtonState(MessageInputLayoutController.SendButtonState.SEND_TEXT);
                }
                HeaderBinding headerBinding = controller.headerBinding;
                headerBinding.inputEdit.clearFocus();
                controller.refreshInputViews();
                AnimImageButton actionButton = headerBinding.actionButton;
                // The button now shows a cancel icon and description; in the new state a second
                // tap takes the close branch above.
                actionButton.setImageResource(R.drawable.ic_cancel);
                actionButton.setContentDescription(controller.context.getString(R.string.bt_multi_cancel));
                // The state is set before the keyboard check, so a tap that arrives before the
                // picker appears goes to the close branch.
                controller.setInputState(MessageInputLayoutController.InputState.SWITCHING_MEDIA_PICKER);
                IMEUtil.getInstance();
                // Keyboard visibility is read once and used both for hiding the keyboard and for
                // the deferral decision below.
                boolean keyboardVisible = IMEUtil.isImeVisible(conversationBinding.rootView);
                LogUtils.debug("MessageInputLayoutController", "isSoftKeyboardVisible: " + keyboardVisible);
                if (keyboardVisible) {
                    IMEUtil.getInstance();
                    IMEUtil.hideSoftKeyboard(headerBinding.inputEdit);
                }
                // A prepared picker is shown at once, even while the keyboard is being hidden.
                if (controller.isMediaPickerPrepared()) {
                    controller.showMediaPicker(0);
                    return;
                }
                if (keyboardVisible) {
                    // Show the picker once the keyboard has been hidden
                    controller.keyboardStateMonitor.pendingActions.add(new ProgressUpdater(controller));
                    return;
                }
                // The picker is neither prepared nor waiting on the keyboard, so it is shown
                // directly.
                controller.showMediaPicker(0);
                return;
            }
            case 9: {
                TopUpgradeFailTipsPreference preference = (TopUpgradeFailTipsPreference) obj;
                // With no close listener registered, the click has no effect.
                TopUpgradeFailTipsPreference.CloseListener listener = preference.getCloseListener();
                if (listener != null) {
                    listener.onClose();
                }
                return;
            }
            case 10: {
                AgreementDialog dialog = (AgreementDialog) obj;
                // With no button listener, the click does nothing.
                AgreementDialog.OnButtonClickListener listener = dialog.getButtonClickListener();
                if (listener != null) {
                    listener.onBottomButtonClick();
                }
                return;
            }
            // Reached for kind 11 and any other unmatched kind. The callback runs before dismiss,
            // and the dialog is dismissed even when no callback is set.
            default: {
                FeedbackDialog dialog = (FeedbackDialog) obj;
                FeedbackDialog.FeedbackCallback callback = dialog.feedbackCallback;
                if (callback != null) {
                    callback.feedbacka();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
