/*
 * Handles taps on the message list's popup menu. Clicks that IdHelper reports as recent are
 * dropped. Otherwise the tapped item's title is mapped through menu.menuIds. Id 0 runs
 * menu.callback, and id 1 opens a delete warning for the current conversation. Every path past the
 * debounce ends by dismissing the popup window.
 */
package app.conversation.menu;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DeleteDialogHelper;

import com.coui.appcompat.poplist.COUIPopupListWindow;
import com.coui.appcompat.poplist.PopupListItem;

import ids.util.IdHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MessageListOptionClickListener implements AdapterView.OnItemClickListener {
    public final MessageListOptionMenu menu;

    public MessageListOptionClickListener(MessageListOptionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MessageListOptionMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        if (IdHelper.isRecentlyCalled()) {
            Log.w("MessageListOptionMenu", "Too fast click: ignored!");
        } else {
            Object obj = menu.items.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            PopupListItem popupListItem = (PopupListItem) obj;
            // The lookup is by title, so two items sharing a title get the same id.
            Integer num = menu.menuIds.get(popupListItem.getTitle());
            if (num == null || num.intValue() != 0) {
                if (num == null || num.intValue() != 1) {
                    // A missing mapping or any other id only logs, and the popup below is still
                    // dismissed.
                    Log.w("MessageListOptionMenu", "Ignored menu id!");
                } else {
                    // The id is read at tap time and handed to the dialog listener, which keeps it
                    // until a button is pressed.
                    long conversationId = menu.viewModel.getConversationId();
                    MessageListDialogListener messageListDialogListener = new MessageListDialogListener(menu, conversationId);
                    // A previous warning is dismissed first so it is not left open once
                    // menu.dialog points at the new one.
                    AlertDialog dialog = menu.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    menu.dialog = DeleteDialogHelper.showDeleteWarningDialog(menu.activity, 1, 1, 1, messageListDialogListener);
                }
            } else {
                Function0<Unit> callback = menu.callback;
                if (callback != null) {
                    callback.invoke();
                }
            }
            COUIPopupListWindow popupWindow = menu.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
