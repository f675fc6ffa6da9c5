package app.desktopicon;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.util.Log;
import android.view.animation.PathInterpolator;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.MutableLiveData;

import app.fenlevia.util.LogUtils;
import app.db.DbUtils;
import app.obnonix.settings.ObnoNixFragment;
import app.obnonix.settings.ObnoNixPolicyFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;
import app.voicepanel.MessageInputLayoutController;

import com.oplus.fenlevia.conversation.ui.dialog.DeleteConfirmDialogActivity;
import com.oplus.fenlevia.utils.PermissionCheckUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several dialogs: type picks the branch and the class target must
 * have. A target of the wrong class throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                SwitchController switchController = (SwitchController) obj;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                // The pending dialog is closed first, then the switch is reported off. The status
                // is skipped when the view model or its LiveData is null.
                AppCompatDialog pendingDialog = switchController.pendingDialog;
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                ObnoNixViewModel obnoNixViewModel = switchController.viewModel;
                if (obnoNixViewModel != null) {
                    MutableLiveData<Boolean> switchStatus = obnoNixViewModel.switchStatus;
                    if (switchStatus != null) {
                        switchStatus.postValue(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DeleteConfirmDialogActivity deleteConfirmDialogActivity = (DeleteConfirmDialogActivity) obj;
                int activityInit = DeleteConfirmDialogActivity.classInit;
                Intrinsics.checkNotNullParameter(deleteConfirmDialogActivity, "this$0");
                long messageId = deleteConfirmDialogActivity.messageId;
                // Deletes only this one message, wrapped in a single-element list.
                ArrayList arrayList = new ArrayList();
                arrayList.add(Long.valueOf(messageId));
                DbUtils.deleteMessages(deleteConfirmDialogActivity, arrayList);
                Long conversationId = deleteConfirmDialogActivity.conversationId;
                if (conversationId != null) {
                    Object systemService = deleteConfirmDialogActivity.getSystemService("notification");
                    NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                    if (notificationManager != null) {
                        // The conversation id is narrowed to int for the notification id, so large
                        // ids wrap. For example, 4294967297 becomes 1.
                        notificationManager.cancel("Notification_FenleViaV2", (int) conversationId.longValue());
                    }
                    LogUtils.debug("NotificationHandler", "deleteCurrentConversationNotifications, conversationID: " + conversationId);
                }
                // Dismiss and finish happen even when there is no conversation id.
                dialogInterface.dismiss();
                deleteConfirmDialogActivity.finish();
                return;
            case 2:
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) obj;
                Intrinsics.checkNotNullParameter(onClickListener, "$listener");
                // The wrapped listener runs first, so the dialog is still open during its
                // callback. It is dismissed afterwards, whatever the wrapped listener does.
                onClickListener.onClick(dialogInterface, i);
                dialogInterface.dismiss();
                return;
            case 3:
                MessageInputLayoutController messageInputLayoutController = (MessageInputLayoutController) obj;
                PathInterpolator pathInterpolator = MessageInputLayoutController.PATH_INTERPOLATOR;
                Intrinsics.checkNotNullParameter(messageInputLayoutController, "this$0");
                LogUtils.info("MessageInputLayoutController", "showAudioRecordPermissionGuideDialog click positive");
                // Sends the user to the app's settings page to grant the permission by hand.
                PermissionCheckUtils.openAppDetailSettings(messageInputLayoutController.context);
                return;
            case 4:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) obj;
                int fragmentInit = ObnoNixFragment.classInit;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                // The user declined the notice: the choice is recorded, the dialog is closed, and
                // the host activity ends.
                LogUtils.debug("NL_ObnoNixFragment", "noticeUserAgreeUpdate, disagreed, dismiss");
                ObnoNixViewModel obnoNixViewModel2 = obnoNixFragment.viewModel;
                if (obnoNixViewModel2 != null) {
                    obnoNixViewModel2.userDisagreeNotice();
                }
                AppCompatDialog noticeDialog = obnoNixFragment.noticeDialog;
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
                Activity activity = obnoNixFragment.getActivity();
                // getActivity is null once the fragment is detached, and then there is nothing to
                // finish.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                // Same steps as type 4, for the policy fragment.
                ObnoNixPolicyFragment obnoNixPolicyFragment = (ObnoNixPolicyFragment) obj;
                int policyInit = ObnoNixPolicyFragment.classInit;
                Intrinsics.checkNotNullParameter(obnoNixPolicyFragment, "this$0");
                Log.d("ObnoNixPolicyFragment", "noticeUserAgreeUpdate, disagreed, dismiss");
                ObnoNixViewModel obnoNixViewModel3 = obnoNixPolicyFragment.viewModelV2;
                if (obnoNixViewModel3 != null) {
                    obnoNixViewModel3.userDisagreeNotice();
                }
                AppCompatDialog noticeDialog2 = obnoNixPolicyFragment.userNoticeDialogV2;
                if (noticeDialog2 != null) {
                    noticeDialog2.dismiss();
                }
                Activity activity2 = obnoNixPolicyFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
