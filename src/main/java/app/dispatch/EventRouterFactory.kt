/*
 * Declares how routers are built and holds one shared Factory instance for callers.
 */
package app.dispatch

import ui.event.Event

interface EventRouterFactory {
    fun create(host: Host, event: Event): EventRouter
    companion object {
        @JvmField
        val FACTORY: EventRouter.Factory = EventRouter.Factory()
    }
}
