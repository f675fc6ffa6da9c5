/*
 * Acts as the callback for a picked photo URI on one picture message. An unsaved message (id 0)
 * gets the URI string as its content, and PickPhotoCallbackCoroutine is started on the IO
 * dispatcher; for any other id the call only logs.
 */
package app.conversation.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fenlevia.util.LogUtils
import app.message.model.PictureMessage

private const val TAG = "MessageListFragment"

internal class PhotoPickedHandler(
    private val message: PictureMessage,
    private val host: FragmentActivity,
    private val fragment: MessageListFragment
): (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        LogUtils.debug(TAG, "onPhotoPicked for message: ${message.id}" +
                ", ${message.conversationId}, ${message.timestamp}, uri: $uri")
        if (message.id == 0L) {
            message.content = uri.toString()
            // Runs in the host activity's lifecycleScope, so the work is cancelled if the host is
            // destroyed first.
            host.lifecycleScope.launch(
                Dispatchers.IO,
                block = { PickPhotoCallbackCoroutine(
                    fragment,
                    host,
                    message
                )() })
        }
    }
}
