package app.fenlevia.listener

import java.util.ArrayList

/**
 * 状态监听器
 */
interface StateListener {
    fun onEnabledChanged(enabled: Boolean)
    fun onIndexSelected(index: Int)
    /**
     * items is a raw-typed list. The element type is left to each caller.
     */
    fun onItemsChanged(index: Int, items: ArrayList<*>)
    fun onPositionChanged(index: Int)
}
