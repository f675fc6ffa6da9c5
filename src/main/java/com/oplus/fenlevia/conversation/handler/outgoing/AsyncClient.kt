/*
 * Reports each send state of a text message to the SendHandler, together with the contact and
 * device the client was built for.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.os.Bundle
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo

/**
 * The sender and receiver of one text send: a send state of the message named in the extras is
 * passed on to the handler with them.
 */
class AsyncClient(
    private val handler: SendHandler,
    private val contactInfo: ContactInfo2,
    private val participant: DeviceInfo
) : (Int, Bundle?) -> Unit {
    /**
     * A null bundle or a missing message id gives 0, and a null device id from the participant is
     * sent as an empty string. The number and the receiving device id come from the extras and may
     * be null.
     */
    override fun invoke(state: Int, extras: Bundle?) {
        handler.notifySendState(
            extras?.getLong("message_id") ?: 0L, contactInfo.id, state, extras?.getString("number"),
            participant.deviceId ?: "", extras?.getString("device_id")
        )
    }
}
