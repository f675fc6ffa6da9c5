/*
 * Holds the state of the message long-press menu: its popup window, dialog, picture source and
 * item list, plus a title-to-id map for delete, copy, save and select (0 to 3). The map is filled
 * before the click handler is built from this instance.
 */
package app.conversation.menu

import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import app.conversation.Message2
import com.coui.appcompat.poplist.COUIPopupListWindow
import com.coui.appcompat.poplist.PopupListItem
import com.oplus.fenlevia.R

/**
 * 消息上下文菜单封装类
 */
class MessageContextMenu(
    @JvmField val activity: FragmentActivity,
    @JvmField val dismissCallback: () -> Unit
) {
    @JvmField var popupWindow: COUIPopupListWindow? = null
    @JvmField var dialog: AlertDialog? = null
    @JvmField var pictureSource: Message2? = null
    @JvmField val items = ArrayList<PopupListItem>()
    @JvmField val menuIds: HashMap<String, Int> = HashMap()
    val location = IntArray(2)

    init {
        activity.apply {
            menuIds[getString(R.string.menu_delete_v2)] = 0
            menuIds[getString(R.string.menu_copy_v2)] = 1
            menuIds[getString(R.string.menu_save_v2)] = 2
            menuIds[getString(R.string.menu_select)] = 3
        }
    }

    val handler = MessageContextMenuClickListener(this)

    // 关闭正在显示的弹窗
    fun dismissPopup() {
        val p = popupWindow
        // The reference is cleared only when a showing window is dismissed; a window that is
        // already hidden stays referenced.
        if (p != null && p.isShowing) {
            p.dismiss()
            popupWindow = null
        }
    }
}
