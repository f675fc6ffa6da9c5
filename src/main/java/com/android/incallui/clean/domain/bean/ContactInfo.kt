/*
 * Mutable holder of contact details; contactId defaults to -1, the rest to null or false.
 */
package com.android.incallui.clean.domain.bean

data class ContactInfo(
    var contactId: Long = -1,
    var name: String? = null,
    var avatar: Any? = null,
    var jobInfo: String? = null,
    var isVip: Boolean = false
)
