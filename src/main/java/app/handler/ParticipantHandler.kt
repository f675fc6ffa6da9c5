/*
 * Checks and enriches the sender of an incoming message before later chain steps run. It returns
 * false when the participant has no deviceId. Otherwise it fills contact details from the database
 * by number, and returns true.
 */
package app.handler

import android.content.Context
import android.text.TextUtils
import app.fenlevia.util.LogUtils
import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.db.DbUtils

class ParticipantHandler : ChainHandler() {
    override val name: String = "ParticipantHandler"

    override fun handle(
        context: Context,
        message: Message2,
        participant: DeviceInfo,
        contactInfo: ContactInfo2
    ): Boolean {
        if (TextUtils.isEmpty(participant.deviceId)) {
            LogUtils.error(name, "doHandle: NO deviceId!")
            return false
        }

        if (!TextUtils.isEmpty(contactInfo.number)) {
            DbUtils.fillSenderInfoByNumber(context, contactInfo)
        } else {
            // Without a number, a contactId of 0 marks the sender as a stranger, and the handler
            // still returns true.
            contactInfo.contactId = 0L
            LogUtils.warn(name, "doHandle: NO number, mark as a stranger!")
        }

        return true
    }
}
