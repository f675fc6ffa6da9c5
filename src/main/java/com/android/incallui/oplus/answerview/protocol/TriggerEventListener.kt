/*
 * Receives a triggered ViewUserAction together with its trigger id.
 */
package com.android.incallui.oplus.answerview.protocol

interface TriggerEventListener {
    fun onDispatchTriggerEvent(triggerEvent: ViewUserAction, triggerId: Int)
}
