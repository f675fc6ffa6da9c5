/*
 * Source-only annotation tagging Int top-activity codes passed to user actions and adapter
 * callbacks.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

@Retention(AnnotationRetention.SOURCE)
annotation class TopActivityType {
    companion object {
        const val NORMAL = 0
        const val NAVIGATING = 2
        const val FULL_SCREEN = 3
        const val ANSWERED_FULL_SCREEN = 4
    }
}
