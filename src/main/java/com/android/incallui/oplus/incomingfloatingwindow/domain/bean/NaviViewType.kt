/*
 * Source-only annotation tagging Int navigation view codes, one portrait and one landscape.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

@Retention(AnnotationRetention.SOURCE)
annotation class NaviViewType {
    companion object {
        const val NAVIGATION_PORTRAIT_VIEW = 2
        const val NAVIGATION_LANDSCAPE_VIEW = 3
    }
}
