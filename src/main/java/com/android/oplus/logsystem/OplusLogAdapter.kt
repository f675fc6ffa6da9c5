/*
 * Public singleton that forwards each IOplusLog call unchanged to OplusLogWrapper. That wrapper is
 * internal, so code outside this module can only reach it through this adapter.
 */
package com.android.oplus.logsystem

import com.android.oplus.logsystem.android.OplusLogWrapper

object OplusLogAdapter: IOplusLog {

    override fun d(tag: String, objTag: String, msg: String) =
        OplusLogWrapper.d(tag, objTag, msg)

    override fun i(tag: String, msg: String) =
        OplusLogWrapper.i(tag, msg)

    override fun w(tag: String, objTag: String, msg: String) =
        OplusLogWrapper.w(tag, objTag, msg)
}
