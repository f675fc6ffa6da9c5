package app.conversation.ui

import app.conversation.ContactInfo2
import selection.ConversationArgs

/**
 * Action triggered when the remote display name changes.
 */
class RemoteDisplayNameAction(private val outer: MessageListFragment) : (ConversationArgs) -> Unit {
    override fun invoke(remoteDisplayNameInfo: ConversationArgs) {
        val toolbar = outer.binding.toolbarBinding.toolbar
        // A contact id of zero or less marks a stranger.
        val subTitle = ContactInfo2.getSubtitle(toolbar.context, remoteDisplayNameInfo.contactId <= 0L)
        val displayName = remoteDisplayNameInfo.name

        toolbar.title = displayName
        toolbar.subtitle = subTitle
        // When a selection manager exists, it gets the same title and subtitle as the toolbar.
        val selectionManager = outer.selectionManager
        selectionManager?.title = displayName
        selectionManager?.subtitle = subTitle
    }
}
