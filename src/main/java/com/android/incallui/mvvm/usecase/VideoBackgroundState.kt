/*
 * Restricts video background states to three IntDef values that lint checks where the annotation
 * is applied. It also maps each value to a readable label.
 */
package com.android.incallui.mvvm.usecase

import androidx.annotation.IntDef

/**
 * 背景显示状态
 */
@IntDef(
    VideoBackgroundState.INVALID,
    VideoBackgroundState.IDLE,
    VideoBackgroundState.SHOWING
)
@Retention(AnnotationRetention.SOURCE)
annotation class VideoBackgroundState {
    companion object {

        /** Invalid background state. */
        const val INVALID = 0

        const val IDLE = 1

        /** Background is currently visible. */
        const val SHOWING = 2

        /**
         * IDLE gets the label "STATE_IDLE", while the other two use their bare names. Any value
         * outside the three returns an empty string.
         */
        fun toString(@VideoBackgroundState backgroundState: Int): String {
            return when (backgroundState) {
                INVALID -> "INVALID"
                IDLE -> "STATE_IDLE"
                SHOWING -> "SHOWING"
                else -> ""
            }
        }
    }
}
