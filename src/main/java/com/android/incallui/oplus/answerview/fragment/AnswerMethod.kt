/*
 * Base fragment for the answer controls. Subclasses supply the UI, and this class answers or
 * declines through the call use cases and reports its visibility to a listener. The listener is
 * the parent fragment if it implements AnswerViewChangedListener, else the activity, and it is
 * looked up anew on each use. Show is reported through a runnable posted to the view after it is
 * created, and hide is reported when the view is destroyed.
 */
package com.android.incallui.oplus.answerview.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.android.incallui.Log
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder
import com.android.incallui.oplus.answerview.protocol.AnswerViewChangedListener

/**
 * One way of answering an incoming call (swipe, tap, ride mode). Its controls hand their actions
 * here; it tells the screen holding it when its controls show and hide.
 */
abstract class AnswerMethod : Fragment(), AnswerMethodHolder {

    private val answerViewChangedListener: AnswerViewChangedListener?
        get() = (parentFragment as? AnswerViewChangedListener) ?: (activity as? AnswerViewChangedListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post { runPosted(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        answerViewChangedListener?.onHideAnswerView()
    }

    override fun onAnswer(videoState: Int, context: Context, id: Int) {
        Log.d(TAG, "onAnswer videoState=$videoState")
        CommonUseCaseProvider.callUseCases.answerCall.invoke(videoState)
    }

    override fun onDecline(context: Context) {
        Log.d(TAG, "onDecline")
        CommonUseCaseProvider.callUseCases.declineCall.invoke(null)
    }

    companion object {
        private const val TAG = "AnswerMethod"

        /** The controls are laid out: the holding screen is told they show. */
        @JvmStatic
        fun runPosted(answerMethod: AnswerMethod) {
            // The posted runnable can run after the fragment is removed; isAdded skips the show
            // then.
            if (answerMethod.isAdded) {
                answerMethod.answerViewChangedListener?.onShowAnswerView()
            }
        }

        /** An observer of the answer state hands each value to its block. */
        @JvmStatic
        fun onAnswerStateChanged(block: (Any?) -> Unit, value: Any?) = block(value)
    }
}
