/*
 * Handles taps on a message's context popup. Clicks that IdHelper reports as recent are dropped,
 * and otherwise the tapped item's title is mapped through menu.menuIds. Id 0 opens a delete
 * warning for menu.pictureSource. Id 1 copies that message's preview text to the clipboard. Id 2
 * passes SavePictureAction to y_2.launch on the IO dispatcher. Id 3 runs dismissCallback. Most
 * paths end by dismissing the popup window.
 */
package app.conversation.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.y_2;

import app.fenlevia.util.LogUtils;
import app.conversation.Message2;
import app.dialog.DeleteDialogHelper;
import app.message.model.PictureMessage;
import app.util.CommonUtils;

import com.coui.appcompat.poplist.COUIPopupListWindow;
import com.coui.appcompat.poplist.PopupListItem;
import com.oplus.fenlevia.R;

import kotlinx.coroutines.Dispatchers;

import ids.util.IdHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MessageContextMenuClickListener implements AdapterView.OnItemClickListener {
    public final MessageContextMenu menu;

    public MessageContextMenuClickListener(MessageContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MessageContextMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        if (IdHelper.isRecentlyCalled()) {
            Log.w("MessageContextMenu", "Too fast click: ignored!");
        } else {
            Object obj = menu.items.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            PopupListItem popupListItem = (PopupListItem) obj;
            // A title with no entry in menuIds yields null, which fails every id check and takes
            // the illegal-id branch.
            Integer num = menu.menuIds.get(popupListItem.getTitle());
            FragmentActivity activity = menu.activity;
            if (num == null || num.intValue() != 0) {
                if (num == null || num.intValue() != 1) {
                    if (num == null || num.intValue() != 2) {
                        if (num == null || num.intValue() != 3) {
                            Log.w("MessageContextMenu", "Illegal menu id!");
                            // An unknown or missing id returns before the popup dismissal below,
                            // leaving the popup open.
                            return;
                        } else {
                            // A disabled row neither fires the callback nor closes the popup. An
                            // enabled row runs dismissCallback and then falls through to the
                            // dismissal.
                            if (!view.isEnabled()) {
                                return;
                            }
                            Function0<Unit> callback = menu.dismissCallback;
                            if (callback != null) {
                                callback.invoke();
                            }
                        }
                    } else {
                        Message2 message = menu.pictureSource;
                        // Saving needs both a PictureMessage and non-null content. Any other
                        // message does nothing here, though the popup still closes.
                        if ((message instanceof PictureMessage) && ((PictureMessage) message).getContent() != null) {
                            y_2.launch(CommonUtils.getLifecycleScope(activity), Dispatchers.getIO(), null, (s, c) -> { new SavePictureAction(message, menu).invoke(); return Unit.INSTANCE; }, 2);
                        }
                    }
                } else {
                    // The app name string becomes the clip label. Copying runs only when both the
                    // label and the preview are non-empty. A null message or a null preview
                    // becomes "" and so skips the copy.
                    String string = activity.getString(R.string.nl_app_name_new);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Message2 message = menu.pictureSource;
                    String preview = message != null ? message.getPreview(activity) : null;
                    if (preview == null) {
                        preview = "";
                    }
                    if (!TextUtils.isEmpty(preview) && !TextUtils.isEmpty(string)) {
                        ClipboardManager clipboardManager = null;
                        try {
                            Object systemService = activity.getSystemService("clipboard");
                            // The service is used only if it really is a ClipboardManager.
                            // Otherwise nothing is copied, but the copy_finish toast is still
                            // shown.
                            if (systemService instanceof ClipboardManager) {
                                clipboardManager = (ClipboardManager) systemService;
                            }
                            if (clipboardManager != null) {
                                ClipData clipData = new ClipData(string, new String[]{"text/plain"}, new ClipData.Item(preview));
                                clipboardManager.setPrimaryClip(clipData);
                            }
                            Toast.makeText(activity, R.string.copy_finish, 0).show();
                        } catch (Throwable error) {
                            LogUtils.error("ClipboardUtils", "copyToClipboard: failed: ", error);
                        }
                    }
                }
            } else {
                Message2 message = menu.pictureSource;
                // A null message maps to id 0. Ids of 0 or below are rejected with a warning and
                // no dialog, for example "messageId is invalid: 0".
                long j = message != null ? message.getId() : 0L;
                if (j <= 0) {
                    LogUtils.warn("MessageContextMenu", "deleteMessage: messageId is invalid: " + j);
                } else {
                    DeleteMessageDialogListener deleteMessageDialogListener = new DeleteMessageDialogListener(menu, j);
                    // Any warning the menu still holds is dismissed before its reference in
                    // menu.dialog is overwritten by the new one.
                    AlertDialog dialog = menu.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    menu.dialog = DeleteDialogHelper.showDeleteWarningDialog(activity, 1, 1, 0, deleteMessageDialogListener);
                }
            }
            // Reached after ids 0, 1 and 2, and after an enabled id 3.
            COUIPopupListWindow popupWindow = menu.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
