/*
 * Supplies request timestamps from the device clock through one shared instance.
 */
package com.calnotec

import android.content.Context

/**
 * Time stamps for signed requests, in milliseconds.
 */
class ServerTimeHelper private constructor() {
    fun getTimestamp(): Long = System.currentTimeMillis()

    companion object {
        private val instance = ServerTimeHelper()

        // The context is not used; every call returns the same instance.
        @JvmStatic
        fun getInstance(context: Context): ServerTimeHelper = instance
    }
}
