/*
 * Handles taps on the conversation list's popup menu. A click is dropped when
 * IdHelper.isRecentlyCalled reports a recent call. Otherwise the tapped item's title is looked up
 * in menu.menuIds, and that id picks the action. Id 0 runs the menu's dismiss callback, id 1
 * passes MarkAllReadAction to y_2.launch on the IO dispatcher in the activity's lifecycle scope,
 * and id 2 starts ObnoNixSetPolicyActivity. The popup window is then dismissed.
 */
package app.conversation.menu;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.y_2;

import app.util.CommonUtils;

import com.coui.appcompat.poplist.COUIPopupListWindow;
import com.coui.appcompat.poplist.PopupListItem;
import com.oplus.fenlevia.view.ObnoNixSetPolicyActivity;

import kotlinx.coroutines.Dispatchers;

import ids.util.IdHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationOptionClickListener implements AdapterView.OnItemClickListener {
    public final ConversationListMenu menu;

    public ConversationOptionClickListener(ConversationListMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ConversationListMenu menu = this.menu;
        Intrinsics.checkNotNullParameter(menu, "this$0");
        if (IdHelper.isRecentlyCalled()) {
            Log.w("ConversationListOptionMenu", "Too fast click: ignored!");
        } else {
            // The position indexes menu.items directly, so that list must line up with the rows
            // the popup shows.
            Object obj = menu.items.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            PopupListItem popupListItem = (PopupListItem) obj;
            // Items are matched by title text, not by position. A title missing from menuIds gives
            // null, which fails every comparison below and ends in the illegal-id log, yet the
            // popup is still dismissed.
            Integer num = menu.menuIds.get(popupListItem.getTitle());
            FragmentActivity activity = menu.activity;
            if (num == null || num.intValue() != 0) {
                if (num == null || num.intValue() != 1) {
                    if (num == null || num.intValue() != 2) {
                        Log.w("ConversationListOptionMenu", "Illegal menu id!");
                    } else {
                        Intent intent = new Intent(activity, ObnoNixSetPolicyActivity.class);
                        com.oplus.fenlevia.utils.CommonUtils.startActivitySafely(activity, intent);
                    }
                } else {
                    PopupListItem markReadItem = menu.markReadItem;
                    // This is true only for a non-null item that is disabled, so a null
                    // markReadItem lets the action run. This early return also skips the popup
                    // dismissal at the end.
                    if ((markReadItem == null || markReadItem.isEnable()) ? false : true) {
                        Log.w("ConversationListOptionMenu", "Click: MARK_READ, not enabled, just return!");
                        return;
                    } else {
                        y_2.launch(CommonUtils.getLifecycleScope(activity), Dispatchers.getIO(), null, (s, c) -> { new MarkAllReadAction(menu).invoke(); return Unit.INSTANCE; }, 2);
                    }
                }
            } else {
                Function0<Unit> callback = menu.dismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
            // Every path past the debounce reaches this, except the disabled mark-read return.
            // That covers ids 0, 2, an enabled id 1, and unknown ids.
            COUIPopupListWindow popupWindow = menu.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
