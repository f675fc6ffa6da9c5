/*
 * Implemented by components that report trigger events to a settable, nullable listener.
 */
package com.android.incallui.oplus.answerview.protocol

interface TriggerEventHolder {
    fun setTriggerEventListener(listener: TriggerEventListener?)
}
