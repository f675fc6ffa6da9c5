/*
 * Writes IOplusLog calls to android.util.Log and adds TAG_WRAPPER in front of every log tag.
 */
package com.android.oplus.logsystem.android

import util.DebugLogger
import android.util.Log
import com.android.oplus.logsystem.IOplusLog
import com.android.oplus.logsystem.TAG_DELIMETER
import com.android.oplus.logsystem.TAG_WRAPPER

internal object OplusLogWrapper: IOplusLog {

    override fun d(tag: String, objTag: String, msg: String) {
        // For example, d("Foo", "Bar", "hi") logs under the tag "InCall_Foo" with the message "Bar
        // - hi"; w builds its tag and message the same way.
        Log.d(TAG_WRAPPER + tag, objTag + TAG_DELIMETER + msg)
    }

    override fun i(tag: String, msg: String) {
        // Unlike d and w, this logs under the bare TAG_WRAPPER. The caller's tag goes into the
        // message text, after being passed through DebugLogger.format with the delimiter.
        Log.i(TAG_WRAPPER, delimit(tag) + msg)
    }

    override fun w(tag: String, objTag: String, msg: String) {
        Log.w(TAG_WRAPPER + tag, objTag + TAG_DELIMETER + msg)
    }

    private fun delimit(msg: String): String =
        DebugLogger.format(msg, TAG_DELIMETER)
}
