/*
 * Copies a call's fields into a CallState and derives the timer, conference and swap flags from
 * the call's state, its child ids and the shared call list. The second call gets the same copy
 * with two flags turned off afterwards.
 */
package com.android.incallui.clean.data.convert

import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.clean.domain.bean.CallState

/**
 * Turns a call into the state the call screens show.
 */
object CallStateConverter {

    fun convert(call: Call?): CallState? {
        // A null call gives null, so convertSecondary's apply never runs for it.
        call ?: return null
        // Swapping depends on the shared list's background call, not on this call. A conference is
        // manageable with one or more children and single-party with exactly one, so two children
        // give manage true and single party false.
        return CallState(
            id = call.id,
            slotId = call.slotId,
            subId = call.subId,
            state = call.state,
            videoState = call.videoState,
            audioQuality = call.audioQuality,
            connectionLabel = call.connectionLabel,
            isVideo = call.isVideoCall,
            connectTimeMills = call.connectTimeMillis,
            isConference = call.isConferenceCall,
            isVoWifi = call.isVoWifi,
            hasSRVCC = call.hasSRVCC(),
            isVoLte = call.isVoLte,
            isTimerVisible = call.state == Call.State.ACTIVE,
            childCallQuantity = call.childCallIds.size,
            canManageConference = call.isConferenceCall && call.childCallIds.isNotEmpty(),
            swapToSecondaryEnabled = CallList.getInstance().backgroundCall != null,
            needShowSingleParty = call.isConferenceCall && call.childCallIds.size == 1
        )
    }

    /** The state of the second (held or waiting) call; it shows no timer and cannot swap to itself. */
    fun convertSecondary(call: Call?): CallState? =
        convert(call)?.apply {
            // These fields are set on the object convert just built, so CallState must keep them
            // writable.
            isTimerVisible = false
            swapToSecondaryEnabled = false
        }
}
