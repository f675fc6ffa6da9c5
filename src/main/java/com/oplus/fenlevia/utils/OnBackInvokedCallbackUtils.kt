/*
 * Registers and unregisters back callbacks on the OnBackInvokedDispatcher of a dialog or an
 * activity. That dispatcher exists only from API 33, so on older versions each method does
 * nothing. The dialog method builds a BackInvokedFinisher from the given activity and keeps no
 * reference to it. The other two methods take a caller-owned callback, which must be the same
 * instance for register and unregister.
 */
package com.oplus.fenlevia.utils

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import app.fenlevia.util.LogUtils

object OnBackInvokedCallbackUtils {
    private const val tag: String = "OnBackInvokedCallbackUtils"
    @JvmStatic
    fun registerBackCallback(activity: AppCompatDialog?, fragment: FragmentActivity?) {
        // Below API 33 this returns without logging, unlike the other two methods.
        if (Build.VERSION.SDK_INT < 33) return
        if (activity == null) return
        val onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher()
        // No reference to the new BackInvokedFinisher is kept, so this method offers no way to
        // unregister it.
        onBackInvokedDispatcher?.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedFinisher(fragment)
        )
    }

    @JvmStatic
    fun registerOnBackInvokedCallback(fragment: FragmentActivity?, callback: OnBackInvokedCallback) {
        LogUtils.debug(tag, "registerOnBackInvokedCallback")
        if (Build.VERSION.SDK_INT >= 33) {
            val onBackInvokedDispatcher = fragment?.getOnBackInvokedDispatcher()
            onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
        } else {
            LogUtils.debug(tag, "registerOnBackInvokedCallback failed")
        }
    }

    @JvmStatic
    fun unregisterOnBackInvokedCallback(fragment: FragmentActivity?, callback: OnBackInvokedCallback) {
        LogUtils.debug(tag, "unregisterOnBackInvokedCallback")
        if (Build.VERSION.SDK_INT >= 33) {
            val onBackInvokedDispatcher = fragment?.getOnBackInvokedDispatcher()
            // The dispatcher removes only the exact instance that was registered before.
            onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(callback)
        } else {
            LogUtils.debug(tag, "unregisterOnBackInvokedCallback failed")
        }
    }
}
