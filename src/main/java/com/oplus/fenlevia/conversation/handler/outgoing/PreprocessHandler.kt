/*
 * A pre-send check that marks delivery problems on the message instead of rejecting it.
 * Non-displayable messages return false, and call messages pass unchanged. For any other message,
 * the participant's device id is looked up among the nearby devices. A miss sets resultCode -4,
 * and a picture or audio message during a call gets -11. SendHandler.handleBlockedMessage later
 * turns these marks into status updates.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.content.Context

import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.Message2
import app.conversation.DeviceInfo
import app.obnonix.ObnoNixData
import app.fenlevia.util.LogUtils
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.fenlevia.network.MessageSender

class PreprocessHandler : ChainHandler() {

    companion object {
        @JvmStatic
        fun isInCalling(): Boolean {
            // Any call state other than 1 counts as in a call. A missing manager or any thrown
            // error counts as not in a call, so media is not blocked in those cases.
            return try {
                val manager = MessageSender.getObnonixManager()
                if (manager != null) {
                    val callState = manager.obnonixCallState
                    val inCalling = callState != 1
                    LogUtils.debug("PreprocessHandler", "isInCalling: callState: $callState, inCalling: $inCalling")
                    callState != 1
                } else {
                    LogUtils.warn("PreprocessHandler", "isInCalling: NetworklessManager is null.")
                    false
                }
            } catch (e: Throwable) {
                LogUtils.warn("PreprocessHandler", "isInCalling: exception: $e")
                false
            }
        }
    }

    override val name: String = "PreprocessHandler"

    override fun handle(
        context: Context, message: Message2, participant: DeviceInfo, contactInfo: ContactInfo2
    ): Boolean {

        if (!message.isDisplayable) {
            LogUtils.warn(name, "Not a legal message!")
            return false
        }

        if (message is CallMessage) {
            return true
        }

        val deviceId = participant.deviceId
        // A null device list is treated the same as a device that is not in the list, so it also
        // leads to -4.
        val nearbyDeviceInfos = ObnoNixData.nearDevices.value
        val deviceInfo = nearbyDeviceInfos?.find { it.deviceId == deviceId }

        if (deviceInfo == null) {
            message.resultCode = -4
            LogUtils.warn(name, "deviceInfo is null!")
        } else if (message is PictureMessage ||
            message is AudioMessage) {
            if (isInCalling()) {
                message.resultCode = -11
                LogUtils.warn(name, "Cannot send media message in calling: ${message.id}")
            }
        }

        return true
    }
}
