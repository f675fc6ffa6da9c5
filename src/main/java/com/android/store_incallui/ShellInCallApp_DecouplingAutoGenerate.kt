/*
 * Copies every service binding into the registry's factory map, replacing any factory already
 * stored under the same key.
 */
package com.android.store_incallui

import app.registry.ComponentRegistry
import bindings.ServiceBindings

fun ShellInCallApp.installDecouplingProvider() {
    ComponentRegistry.instances.also { instances ->
        ComponentRegistry.factories.also { factories ->
            ServiceBindings.bindings.also { bindings ->
                factories.putAll(bindings)
            }
        }
    }
}
