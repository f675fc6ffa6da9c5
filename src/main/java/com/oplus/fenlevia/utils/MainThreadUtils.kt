/*
 * Runs work on the Android main thread: a runnable called from the main thread runs at once, and
 * from any other thread it is posted to a main-looper Handler that is created on first use.
 */
package com.oplus.fenlevia.utils

import android.os.Handler
import android.os.Looper

object MainThreadUtils {
    @JvmField
    val mainHandlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    val mainHandler: Handler
        get() = mainHandlerLazy.value

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
