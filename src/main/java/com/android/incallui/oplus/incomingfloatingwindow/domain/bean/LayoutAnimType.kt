/*
 * Source-only annotation tagging Int layout-animation codes, which LayoutAnim carries to
 * startLayoutAnim.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

@Retention(AnnotationRetention.SOURCE)
annotation class LayoutAnimType {
    companion object {
        const val FLING_UP = 1
        const val FLING_DOWN = 2
        const val FALL_BACK = 3
    }
}
