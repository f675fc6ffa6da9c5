/*
 * Declares the integer audio-quality levels 0, 1 and 2 as constants on a source-retained
 * annotation.
 */
package com.android.incallui.clean.domain.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

//通话音质
@Retention(AnnotationRetention.SOURCE)
annotation class CallAudioQuality {
    /**
     * With SOURCE retention the annotation is dropped at compile time, so only these plain Int
     * values reach runtime.
     */
    companion object {
        const val NORMAL = 0 //普通
        const val QUALITY_HIGH = 1 //高音质
        const val QUALITY_HIGH_EVS = 2 // evs高音质
    }
}
