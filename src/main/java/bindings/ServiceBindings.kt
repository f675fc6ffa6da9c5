/*
 * Holds no bindings at all, so every lookup by service interface finds nothing.
 */
package bindings

import kotlin.reflect.KClass

/**
 * Service implementations the in-call shell hands to ComponentRegistry, by the interface they
 * serve. The tree holds no implementation of a decoupled service, so none is bound.
 */
object ServiceBindings {
    val bindings: Map<KClass<*>, (() -> Any)?> = emptyMap()
}
