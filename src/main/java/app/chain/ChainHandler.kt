package app.chain

import android.content.Context
import conversation.ContactInfo
import app.conversation.DeviceInfo
import conversation.Message
import app.fenlevia.util.LogUtils

abstract class ChainHandler {
    /**
     * Runs handle first and passes the same arguments to next only when it returned true, so false
     * ends the chain here.
     */
    fun dispatch(context: Context?, message: Message?, participant: DeviceInfo, contactInfo: ContactInfo?) {
        val handled = handle(context, message, participant, contactInfo)
        LogUtils.debug(name, "handled: $handled, has next: ${next != null}")
        if (handled) {
            next?.dispatch(context, message, participant, contactInfo)
        }
    }

    abstract fun handle(context: Context?, message: Message?, participant: DeviceInfo, contactInfo: ContactInfo?): Boolean

    abstract val name: String

    @JvmField
    var next: ChainHandler? = null
}
