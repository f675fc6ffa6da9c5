/*
 * Mutable holder for what the call card shows about the primary call: state code, video flag,
 * label, connect time and timer visibility, HD icon, forwarding and conference details, with a
 * toString that joins most fields into one string.
 */
package com.android.incallui.oplus.callcard

class PrimaryCallState {
    var state = 2
    var isVideo = false
    var connectionLabel: String? = null
    var connectTimeMills: Long = 0
    var isTimerVisible = false

    // select the hdvolte icon
    var hdIconResId = -1

    var isForwardedNumber = false

    var isConference = false
    var childCallQuantity = 0
    var canManageConference = false
    var swapToSecondaryEnabled = false

    /**
     * Fields appear in declaration order, but hdIconResId and isConference are left out, and the
     * text ends with a trailing ", ".
     */
    override fun toString(): String {
        return  ("state="
                + state
                + ", idVideo="
                + isVideo
                + ", connectionLabel="
                + connectionLabel
                + ", connectTimeMills="
                + connectTimeMills
                + ", isTimerVisible="
                + isTimerVisible
                + ", isForwardedNumber="
                + isForwardedNumber
                + ", childCallQuantity="
                + childCallQuantity
                + ", canManageConference="
                + canManageConference
                + ", swapToSecondaryEnabled="
                + swapToSecondaryEnabled
                + ", ")
    }

    companion object {
        private val TAG = PrimaryCallState::class.java.simpleName
    }
}
