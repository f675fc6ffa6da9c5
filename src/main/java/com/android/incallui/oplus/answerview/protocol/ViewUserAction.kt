/*
 * Behavior a view adopts: styling through applyToView, plus an optional user action.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.view.View

interface ViewUserAction {
    fun applyToView(view: View?)

    fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        // do nothing.
    }
}
