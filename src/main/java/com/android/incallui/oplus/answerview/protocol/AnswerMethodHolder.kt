/*
 * Callback the answer-button behaviors call on tap; voice and video answers pass their own id
 * through unchanged.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context

/**
 * Takes the answer controls' actions: answer with a video state, or decline.
 */
interface AnswerMethodHolder {
    fun onAnswer(videoState: Int, context: Context, id: Int)

    fun onDecline(context: Context)
}
