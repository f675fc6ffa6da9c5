/*
 * Shared tag strings for call-event log lines. All but INCOMING_RINGING_TAG end in a colon and
 * space, so they read as prefixes placed before message text.
 */
package com.android.oplus.logsystem

internal const val INCOMING_RINGING_TAG = "INCOMING_RINGING"

internal const val MO_CALL_TAG = "MOCALL: "

internal const val MT_CALL_TAG = "MTCALL: "

internal const val REJECT_CALL_TAG = "REJECTCALL: "

internal const val ANSWER_CALL_TAG = "ANSWERCALL: "

internal const val HANGUP_CALL_TAG = "HANGUPCALL: "

internal const val VIDEO_CALL_TAG = "VIDEOCALL: "

internal const val SMART_DRIVER_TAG = "SMART_DRIVER: "

internal const val RIDE_DRIVER_TAG = "RIDE_DRIVER: "
