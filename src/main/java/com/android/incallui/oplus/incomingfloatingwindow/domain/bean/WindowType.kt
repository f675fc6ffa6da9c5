/*
 * Source-only annotation tagging Int floating-window kinds: default, driver mode and navigation.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

@Retention(AnnotationRetention.SOURCE)
annotation class WindowType {
    companion object {
        const val FLOATING_WINDOW_DEFAULT = 1
        const val FLOATING_WINDOW_DRIVER_MODE = 4
        const val FLOATING_WINDOW_NAVIGATION = 5
    }
}
