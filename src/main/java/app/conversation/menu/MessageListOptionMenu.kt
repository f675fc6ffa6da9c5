/*
 * Holds the state of the conversation options menu: its popup window, dialog and item list, plus a
 * title-to-id map for edit (0) and delete conversation (1). The map is filled before the click
 * handler is created with this instance.
 */
package app.conversation.menu

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.coui.appcompat.poplist.COUIPopupListWindow
import com.coui.appcompat.poplist.PopupListItem
import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.viewmodel.ConversationViewModel

/**
 * 会话选项菜单封装类
 */
@SuppressLint("RestrictedApi")
class MessageListOptionMenu(
    @JvmField val activity: FragmentActivity,
    @JvmField val viewModel: ConversationViewModel,
    @JvmField val callback: () -> Unit
) {
    @JvmField var popupWindow: COUIPopupListWindow? = null

    @JvmField var dialog: AlertDialog? = null

    @JvmField val items = ArrayList<PopupListItem>()

    /**
     * Sized for the two entries added in init.
     */
    @JvmField val menuIds = HashMap<String, Int>(2)

    init {
        activity.apply {
            menuIds.also {
                it[getString(R.string.menu_edit)] = 0
                it[getString(R.string.menu_delete_conversation)] = 1
            }
        }
    }

    val handler = MessageListOptionClickListener(this)

    // 关闭正在显示的弹窗
    fun dismissPopup() {
        val p = popupWindow
        // Only a window that is still showing is dismissed and released; otherwise popupWindow
        // keeps its value.
        if (p != null && p.isShowing) {
            p.dismiss()
            popupWindow = null
        }
    }
}
