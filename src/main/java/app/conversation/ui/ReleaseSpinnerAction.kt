/*
 * Scrolls the message list to its last item when a scroller exists.
 */
package app.conversation.ui

class ReleaseSpinnerAction(private val outer: MessageListFragment) : () -> Unit {
    override fun invoke() {
        outer.recyclerScroller?.scrollToLastItem()
    }
}
