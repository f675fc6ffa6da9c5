/*
 * Runs message handlers as a linked chain: dispatch calls handle on this link and, only when it
 * returns true, forwards the same arguments to next, so a false result or a null next ends
 * dispatch there.
 */
package app.chain

import android.content.Context
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.fenlevia.util.LogUtils

abstract class ChainHandler {
    fun dispatch(context: Context, message: Message2, participant: DeviceInfo, contactInfo: ContactInfo2) {
        val handled = handle(context, message, participant, contactInfo)
        LogUtils.debug(name, "handled: $handled, has next: ${next != null}")
        if (handled) {
            next?.dispatch(context, message, participant, contactInfo)
        }
    }

    abstract fun handle(context: Context, message: Message2, participant: DeviceInfo, contactInfo: ContactInfo2): Boolean

    abstract val name: String

    @JvmField
    var next: ChainHandler? = null
}
