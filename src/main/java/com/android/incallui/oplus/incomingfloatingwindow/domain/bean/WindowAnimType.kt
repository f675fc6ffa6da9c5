/*
 * Source-only annotation tagging Int window animation codes: default, none, or fade-out exit.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

@Retention(AnnotationRetention.SOURCE)
annotation class WindowAnimType {
    companion object {
        const val DEFAULT = 1
        const val NULL = 2
        const val FADE_EXIT = 3
    }
}
