/*
 * Declares the logging contract, plus the tag prefix and delimiter that implementations join into
 * log output.
 */
package com.android.oplus.logsystem

internal const val TAG_WRAPPER = "InCall_"

internal const val TAG_DELIMETER = " - "

interface IOplusLog {
    fun d(tag: String, objTag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, objTag: String, msg: String)
}
