/*
 * Binding adapters for the cover-display call layouts, which generated binding code calls as
 * static methods of ValmeBexBindingAdapterUtilsKt. The three visibility setters share showPart,
 * which treats a part still held in a view stub differently from a plain view. The stub listeners
 * then make a newly inflated part visible. The tip and animation adapters turn a resource id and
 * an on/off flag into a text view's text and an animation view's playback.
 */
@file:JvmName("ValmeBexBindingAdapterUtilsKt")

package com.android.incallui.valmebex.presentation.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.databinding.ViewStubProxy
import com.android.incallui.valmebex.R
import com.oplus.anim.EffectiveAnimationView

/*
 * The adapters the cover-display layouts' bindings set their views with. A part held in a view
 * stub is inflated the first time it is shown.
 */

fun setAnswerButtonVisibility(root: ViewGroup, visibility: Int?) = showPart(root, R.id.answer_button_view, visibility)

fun setCallButtonVisibility(root: ViewGroup, visibility: Int?) = showPart(root, R.id.call_button_view, visibility)

fun setVideoCallAnimVisibility(root: ViewGroup, visibility: Int?) = showPart(root, R.id.video_anim_view, visibility)

/**
 * A null visibility counts as GONE; if no view has the id, nothing happens.
 */
private fun showPart(root: ViewGroup, id: Int, visibility: Int?) {
    val shown = visibility ?: View.GONE
    val view = root.findViewById<View>(id) ?: return
    // A stub is only ever inflated, never hidden, so GONE or INVISIBLE for a part not yet inflated
    // does nothing. Inflation replaces the stub in the hierarchy, so later calls reach whatever
    // view then carries the id.
    if (view is ViewStub) {
        if (shown == View.VISIBLE) {
            view.inflate()
        }
    } else {
        view.visibility = shown
    }
}

/** Listens for the stub's inflation; a null listener keeps the binding's own. */
fun setOnInflateListener(proxy: ViewStubProxy, listener: ViewStub.OnInflateListener?) {
    listener?.let { proxy.setOnInflateListener(it) }
}

/** An inflated part shows at once. */
fun onViewStubInflate(proxy: ViewStubProxy, viewStub: ViewStub, view: View) {
    view.visibility = View.VISIBLE
}

/** The tip under the video animation: a string resource. */
fun changeAnswerView(view: TextView, tipsRes: Int?) {
    // Both null and 0 clear the text, so the view shows nothing instead of looking up a resource.
    view.text = if (tipsRes != null && tipsRes != 0) view.context.getString(tipsRes) else null
}

/** Plays the video-call animation while enabled. */
fun enableJsonAnim(view: EffectiveAnimationView, enable: Boolean?) {
    // A null flag cancels the animation, the same as false.
    if (enable == true) view.playAnimation() else view.cancelAnimation()
}
