/*
 * Logs each region support change and posts a NavigationBarColorRunnable with that value to the
 * conversation list view, so it runs from the view's message queue.
 */
package app.conversation.ui

import app.fenlevia.util.LogUtils

/**
 * Action triggered when region support status changes.
 */
class RegionSupportAction(private val outer: MessageListFragment) : (Boolean) -> Unit {
    override fun invoke(isSupport: Boolean) {
        LogUtils.debug("MessageListFragment", "regionSupportFlow: $isSupport")
        outer.binding.conversationList.post(
            NavigationBarColorRunnable(
                outer,
                isSupport
            )
        )
    }
}
