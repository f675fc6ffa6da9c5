/*
 * Builds an enabled, unchecked popup list item that shows the given title and has no icon or
 * red-dot text.
 */
package app.audio

import com.coui.appcompat.poplist.PopupListItem

object PopupListItemFactory {

    @JvmStatic
    fun createListItem(title: String): PopupListItem {
        return PopupListItem.Builder().setTitle(title).setIsEnable(true).setIsChecked(false)
            .setRedDotAmount(-1)
            .setIcon(null).setRedDotText(null)
            .build()
    }
}
