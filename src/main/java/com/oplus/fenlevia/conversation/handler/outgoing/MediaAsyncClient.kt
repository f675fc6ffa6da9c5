/*
 * Reports each send state of a picture or voice message to the SendHandler, built from a bare
 * contact id and device id instead of whole info objects.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.os.Bundle

/**
 * The sender id and receiver device of one picture or voice send: a send state of the message
 * named in the extras is passed on to the handler with them.
 */
class MediaAsyncClient(
    private val handler: SendHandler,
    private val contactId: Long,
    private val deviceId: String?
) : (Int, Bundle?) -> Unit {
    /**
     * Missing extras or a missing message id give 0, and a null device id is sent as an empty
     * string.
     */
    override fun invoke(state: Int, extras: Bundle?) {
        handler.notifySendState(
            extras?.getLong("message_id") ?: 0L, contactId, state, extras?.getString("number"),
            deviceId ?: "", extras?.getString("device_id")
        )
    }
}
