/*
 * Callback pair invoked when the answer view is shown or hidden.
 */
package com.android.incallui.oplus.answerview.protocol

interface AnswerViewChangedListener {
    fun onShowAnswerView()

    fun onHideAnswerView()
}
