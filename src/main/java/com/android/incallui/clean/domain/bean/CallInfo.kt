/*
 * Holds the mutable details of one call: its number forms, location, SIM slot (default -1),
 * contact, mark and FDN data, and flags for call type.
 */
package com.android.incallui.clean.domain.bean

data class CallInfo(
    var id: String? = null,
    var number: String? = null,
    var displayNumber: String? = null,
    var location: String? = null,
    var slotId: Int = -1,
    var contactInfo: ContactInfo? = null,
    var markInfo: MarkInfo? = null,
    var fdnInfo: FDNInfo? = null,
    var isCDMA: Boolean = false,
    var isEmergency: Boolean = false,
    var isPenetratedIncomingCall: Boolean = false,
    var isVoiceMailNumber: Boolean = false,
    var isFamilyOrCornetGroupNumber: Boolean = false,
    var isWhiteList: Boolean = false
) {
    /**
     * Replaces the data-class toString, so the output gives the class name and hex hash code
     * instead of the number or contact fields.
     */
    override fun toString(): String {
        return CallInfo::class.java.name + "@" + Integer.toHexString(hashCode())
    }
}
