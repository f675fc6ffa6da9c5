/*
 * Adapts the network-less service's consumer interface to the plain function that a send client
 * implements.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.os.Bundle
import com.oplus.evolution.NetworklessManager

/**
 * The consumer a send hands to the network-less service: each send state it reports, with the
 * service's extras, goes to the send's client.
 */
class SendConsumer(private val client: (Int, Bundle?) -> Unit) : NetworklessManager.IObnonixConsumer<Int> {
    /**
     * Each state and its extras pass through unchanged, on whatever thread the service calls from.
     */
    override fun accept(state: Int, extras: Bundle?) {
        client(state, extras)
    }
}
