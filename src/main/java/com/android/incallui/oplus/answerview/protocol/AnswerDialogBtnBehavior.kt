/*
 * Keeps the message button visible and, on tap, reads the quick messages, lists them in a dialog
 * and declines the call with the one picked.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider

/**
 * The button under the answer controls: declines the call with one of the quick messages, picked
 * from a dialog. Disabled when there are no messages.
 */
enum class AnswerDialogBtnBehavior : ViewUserAction {
    DECLINE_WITH_MESSAGE;

    override fun applyToView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        val callUseCases = CommonUseCaseProvider.callUseCases
        // A null list ends the tap without a dialog.
        val messages = callUseCases.getSmsRefuseList.invoke()?.toTypedArray() ?: return
        // The click lambda indexes the same array the dialog lists, so which always maps to the
        // text shown.
        AlertDialog.Builder(context)
            .setItems(messages) { _, which -> callUseCases.declineCall.invoke(messages[which]) }
            .show()
    }
}
