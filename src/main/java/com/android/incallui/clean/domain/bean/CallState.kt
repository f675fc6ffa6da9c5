/*
 * Mutable data holder for one call's state: identifiers, SIM slot and subscription, integer state
 * codes, network and conference flags, and UI display flags.
 */
package com.android.incallui.clean.domain.bean

data class CallState(
    var id: String? = null,
    var slotId: Int = -1,
    var subId: Int = -1,
    var state: Int = 0,
    var videoState: Int = 0,
    var audioQuality: Int = 0,
    var connectionLabel: String? = null,
    var isVideo: Boolean = false,
    var connectTimeMills: Long = 0,
    var isConference: Boolean = false,
    var isVoWifi: Boolean = false,
    var hasSRVCC: Boolean = false,
    var isVoLte: Boolean = false,
    var isTimerVisible: Boolean = false,
    var childCallQuantity: Int = 0,
    var canManageConference: Boolean = false,
    var swapToSecondaryEnabled: Boolean = false,
    var needShowSingleParty: Boolean = false
) {
    // Identity-style string instead of the generated field listing
    override fun toString(): String {
        // hashCode here is the data-class one computed from every field, so equal states print the
        // same suffix, and the suffix changes whenever any var field changes.
        return javaClass.name + "@" + Integer.toHexString(hashCode())
    }
}
