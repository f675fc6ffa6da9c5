package app.conversation.ui

import app.conversation.ContactInfo2
import app.conversation.remote.ConversationArgs

/**
 * Action triggered when the remote display name changes.
 */
class RemoteDisplayNameAction(private val outer: MessageListFragment) : (ConversationArgs) -> Unit {
    override fun invoke(remoteDisplayNameInfo: ConversationArgs) {
        val toolbar = outer.binding.toolbarBinding.toolbar
        // A lastActiveTime of zero or less is passed to getSubtitle as true.
        val subTitle = ContactInfo2.getSubtitle(toolbar.context, remoteDisplayNameInfo.lastActiveTime <= 0L)
        val displayName = remoteDisplayNameInfo.displayName

        toolbar.title = displayName
        toolbar.subtitle = subTitle
        // When a selection manager exists, it gets the same title and subtitle as the toolbar.
        val selectionManager = outer.selectionManager
        selectionManager?.title = displayName
        selectionManager?.subtitle = subTitle
    }
}
