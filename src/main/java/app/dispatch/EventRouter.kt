/*
 * Pairs a Host with one Event and, on dispatch, forwards the event's drawable to the matching Host
 * load callback; the nested Factory builds these routers, and all Factory instances are equal.
 */
package app.dispatch

import ui.event.Event
import ui.event.LoadFailed
import ui.event.LoadStarted

class EventRouter(
    @JvmField val host: Host,
    @JvmField val event: Event,
) {
    fun dispatch() {
        // Only LoadFailed and LoadStarted trigger a callback; any other Event makes dispatch do
        // nothing.
        when (event) {
            is LoadFailed -> host.onLoadFailed(event.drawable)
            is LoadStarted -> host.onLoadStarted(event.drawable)
        }
    }

    class Factory : EventRouterFactory {
        override fun create(host: Host, event: Event): EventRouter {
            return EventRouter(host, event)
        }

        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
