/*
 * Builds and shows the conversation list's popup menu with three entries: edit, mark read and
 * settings. Construction fills menuIds with each localized title mapped to 0, 1 or 2 before the
 * click handler is created, because Kotlin runs property initializers and init blocks in
 * declaration order. Each show call rebuilds the item list and keeps the mark-read item so
 * MarkAllReadAction can later enable or disable it. It then stores the new window in popupWindow.
 */
package app.conversation.menu

import android.annotation.SuppressLint
import android.view.View
import app.audio.PopupListItemFactory
import androidx.fragment.app.FragmentActivity
import com.coui.appcompat.poplist.COUIPopupListWindow
import com.coui.appcompat.poplist.PopupListItem
import com.oplus.fenlevia.R

/**
 * 会话列表菜单封装类
 */
@SuppressLint("RestrictedApi")
class ConversationListMenu(
    @JvmField val activity: FragmentActivity,
    @JvmField val dismissCallback: () -> Unit,
    val enabledCallback: ((Boolean) -> Unit)?,
) {

    // 弹窗实例
    @JvmField var popupWindow: COUIPopupListWindow? = null

    // 标记已读菜单项，用于控制启用/禁用状态
    @JvmField var markReadItem: PopupListItem? = null

    // 菜单项列表
    @JvmField val items = ArrayList<PopupListItem>()

    // 菜单项标题 -> 唯一ID 映射
    @JvmField val menuIds: HashMap<String, Int> = HashMap()

    init {
        activity.apply {
            menuIds[getString(R.string.menu_edit)] = 0
            menuIds[getString(R.string.menu_mark_read_v2)] = 1
            menuIds[getString(R.string.menu_settings_v2)] = 2
        }
    }

    // 点击事件处理器
    val handler = ConversationOptionClickListener(this)

    /** Shows the menu (edit, mark all read, settings) below [anchor]. */
    fun show(anchor: View?) {
        // Clearing first keeps repeated calls from stacking duplicate entries in the shared list.
        items.clear()
        items.add(PopupListItemFactory.createListItem(activity.getString(R.string.menu_edit)))
        val markRead = PopupListItemFactory.createListItem(activity.getString(R.string.menu_mark_read_v2))
        markReadItem = markRead
        items.add(markRead)
        items.add(PopupListItemFactory.createListItem(activity.getString(R.string.menu_settings_v2)))
        val listWindow = COUIPopupListWindow(activity)
        listWindow.setItemList(items)
        listWindow.setDismissTouchOutside(true)
        listWindow.setOnItemClickListener(handler)
        listWindow.setOffset(0, 0, 0, -activity.resources.getDimensionPixelOffset(R.dimen.dp_8))
        listWindow.setAlwaysBelowAnchor(true)
        listWindow.setFocusable(false)
        listWindow.show(anchor)
        // Any previous window is overwritten here without being dismissed.
        popupWindow = listWindow
    }
}
