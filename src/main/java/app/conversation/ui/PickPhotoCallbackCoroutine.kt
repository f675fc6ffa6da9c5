/*
 * Sends a picked picture message by passing it and the activity to the fragment's
 * internalSendMessage.
 */
package app.conversation.ui

import app.message.model.PictureMessage

/**
 * Launch coroutine to internal send message
 */
class PickPhotoCallbackCoroutine(
    private val outer: MessageListFragment,
    private val activity: androidx.fragment.app.FragmentActivity,
    private val message: PictureMessage
) {
    suspend operator fun invoke() {
        outer.internalSendMessage(activity, message)
    }
}
