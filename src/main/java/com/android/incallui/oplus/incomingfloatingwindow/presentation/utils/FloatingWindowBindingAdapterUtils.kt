/*
 * Data binding adapters for the floating window's layouts. They map nullable bound values onto
 * views, mostly by leaving the view as it is or by falling back to 0 or GONE on null. Visibility
 * changes fade over 200 ms, and the icon and text switchers animate only on real changes. Touch
 * listeners turn gestures into calls on the user-action adapter. Two weak maps remember each
 * view's attach listener, so rebinding replaces a listener instead of stacking a second one.
 */
@file:JvmName("FloatingWindowBindingAdapterUtilsKt")

package com.android.incallui.oplus.incomingfloatingwindow.presentation.utils

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.android.incallui.R
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserAction
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView
import java.util.WeakHashMap

// Binding adapters of the floating window layouts.

private const val ANIM_DURATION = 200L
/**
 * Weak keys, so a view's entry goes once nothing else holds the view. There are two maps so the
 * two attach adapters never replace each other's listener.
 */
private val attachListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()
private val viewModelAttachListeners = WeakHashMap<View, View.OnAttachStateChangeListener>()

/** Shows the button's icon and description, switching to it with the button's enter and exit animations. */
fun adaptFloatingWindowButtonBehavior(view: ImageSwitcher, behavior: FloatingWindowButtonBehavior?, isNightMode: Boolean?) {
    behavior ?: return
    val night = isNightMode == true
    view.contentDescription = view.context.getString(behavior.descriptionRes)
    // The tag holds the behavior last shown; the same instance means no change.
    val current = view.tag as? FloatingWindowButtonBehavior
    if (current === behavior) {
        (view.currentView as? ImageView)?.setImageResource(behavior.getImageRes(night))
        return
    }
    view.tag = behavior
    // The first behavior shown has no previous one to animate from, so the switcher's animations
    // are left as they are.
    if (current != null) {
        view.inAnimation = AnimationUtils.loadAnimation(view.context, behavior.getViewEnterAnimation(current))
        view.outAnimation = AnimationUtils.loadAnimation(view.context, behavior.getViewExitAnimation(current))
    }
    // The icon goes to the image after the shown one, found by the shown index: ViewSwitcher.getNextView reads
    // a field that Robolectric's ViewAnimator (the start's and tests' host) never moves, so it drew nothing there.
    (view.getChildAt(1 - view.displayedChild) as ImageView).setImageResource(behavior.getImageRes(night))
    // When displayedChild is 0, child 1 is filled, and when it is 1, child 0 is filled; showNext
    // then swaps to the filled child.
    view.showNext()
}

fun animeVisibility(view: View, visibility: Int?) {
    // A null visibility is treated as GONE.
    val target = visibility ?: View.GONE
    // A fade still running (e.g. out, when the view is to show again) gives way to this one.
    view.animate().cancel()
    if (view.visibility == target) {
        // A cancelled fade may have left the view half transparent, so alpha is restored even when
        // the visibility does not change.
        view.alpha = 1f
        return
    }
    if (target == View.VISIBLE) {
        // Made visible at alpha 0 first, so the fade-in starts from nothing.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(ANIM_DURATION).start()
    } else {
        // The view stays visible through the fade-out. The end action then sets GONE or INVISIBLE
        // and resets alpha to 1, so a later visibility change without a fade shows the view fully.
        view.animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction {
            view.visibility = target
            view.alpha = 1f
        }.start()
    }
}

/** Fades the wrapped mark line out when the mark is gone, shows it again otherwise. */
fun callMarkAutoWrapAnim(view: TextView, gone: Boolean?) = animeVisibility(view, if (gone == true) View.GONE else View.VISIBLE)

/**
 * True fades the id icon in; false or null fades it out.
 */
fun doCallCardIdIconAnim(view: ImageView, doAnim: Boolean?) = animeVisibility(view, if (doAnim == true) View.VISIBLE else View.GONE)

fun setBackgroundResource(view: View, drawable: Drawable?, isNightMode: Boolean?) {
    view.background = drawable
}

/** A rounded card in the given colour; the blur behind it is the window's (see the controller). */
fun setBlurBackgroundDrawable(view: View, blurRadius: Float?, color: Int?, cornerRadius: Float?, isNightMode: Boolean?) {
    view.background = GradientDrawable().apply {
        // A null colour gives 0, which is fully transparent, and a null radius gives square
        // corners.
        setColor(color ?: 0)
        this.cornerRadius = cornerRadius ?: 0f
    }
}

/**
 * For buttons, the detector's callback clicks the button with the int the detector passes. For
 * layouts, it asks the adapter to switch to the full in-call screen.
 */
fun setTopGravityGestureDetectorForButton(view: View, adapter: ViewUserActionAdapter?) =
    view.setOnTouchListener(FloatingWindowTopGravityGestureDetector(view, true, adapter) { clickButton(view, adapter, it) })

fun setTopGravityGestureDetectorForLayout(view: View, adapter: ViewUserActionAdapter?) =
    view.setOnTouchListener(FloatingWindowTopGravityGestureDetector(view, false, adapter) { adapter?.switchToInCallActivity() })

fun setBottomGravityGestureDetectorForButton(view: View, adapter: ViewUserActionAdapter?) =
    view.setOnTouchListener(FloatingWindowBottomGravityGestureDetector(view, true, adapter) { clickButton(view, adapter, it) })

fun setBottomGravityGestureDetectorForLayout(view: View, adapter: ViewUserActionAdapter?) =
    view.setOnTouchListener(FloatingWindowBottomGravityGestureDetector(view, false, adapter) { adapter?.switchToInCallActivity() })

/**
 * The video-to-voice button uses the top variant and hands its int straight to the adapter.
 */
fun setFloatingWindowVideoToVoiceBtnGestureDetector(view: View, adapter: ViewUserActionAdapter?) =
    view.setOnTouchListener(FloatingWindowTopGravityGestureDetector(view, true, adapter) { adapter?.onVideoToVoiceAnswerBtnClick(it) })

private fun clickButton(view: View, adapter: ViewUserActionAdapter?, topActivityType: Int) =
    adapter?.onFloatingWindowBtnClick(view.tag as? ViewUserAction, topActivityType)

fun setCompoundDrawablesRelative(view: TextView, start: Int?, top: Int?, end: Int?, bottom: Int?, isNightMode: Boolean?) =
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(start ?: 0, top ?: 0, end ?: 0, bottom ?: 0)

fun setCompoundDrawablesWithIntrinsicBounds(view: TextView, left: Int?, top: Int?, right: Int?, bottom: Int?, padding: Int?) {
    view.setCompoundDrawablesWithIntrinsicBounds(left ?: 0, top ?: 0, right ?: 0, bottom ?: 0)
    // A null padding keeps the current padding.
    padding?.let { view.compoundDrawablePadding = it }
}

fun setDefaultViewVisibility(view: FloatingWindowView, visibility: Int?) =
    view.setChildVisibility(R.id.floating_view_default, visibility)

fun setDriveModeViewVisibility(view: FloatingWindowView, visibility: Int?) =
    view.setChildVisibility(R.id.floating_view_drive_mode, visibility)

fun setNaviLandscapeViewVisibility(view: FloatingWindowView, visibility: Int?) =
    view.setChildVisibility(R.id.floating_view_navi_landscape, visibility)

fun setNaviPortraitViewVisibility(view: FloatingWindowView, visibility: Int?) =
    view.setChildVisibility(R.id.floating_view_navi_portrait, visibility)

fun setImageResource(view: ImageView, imageRes: Int?, isNightMode: Boolean?) {
    // Null keeps the image already shown.
    imageRes?.let { view.setImageResource(it) }
}

/** The call card id icon of a call over the network-less radio. */
fun setImageResourceForNoNet(view: ImageView, isNightMode: Boolean?) =
    view.setImageResource(R.drawable.incall_ic_no_net)

fun setOnAttachStateChangeListener(view: View, listener: View.OnAttachStateChangeListener?) =
    replaceAttachListener(attachListeners, view, listener)

fun setOnAttachStateChangeListenerForViewModel(view: View, listener: View.OnAttachStateChangeListener?) =
    replaceAttachListener(viewModelAttachListeners, view, listener)

// A listener set while the view is attached is told at once.
private fun replaceAttachListener(
    listeners: WeakHashMap<View, View.OnAttachStateChangeListener>, view: View, listener: View.OnAttachStateChangeListener?
) {
    // The same listener again, as when rebinding with an unchanged value, does nothing, so the
    // attach is not reported twice.
    val old = listeners[view]
    if (old === listener) return
    old?.let {
        view.removeOnAttachStateChangeListener(it)
        // If the view is attached, the old listener is told of a detach, to match the attach it
        // was told of.
        if (view.isAttachedToWindow) it.onViewDetachedFromWindow(view)
    }
    if (listener == null) {
        // Null only drops the entry, after the old listener has been removed.
        listeners.remove(view)
        return
    }
    listeners[view] = listener
    view.addOnAttachStateChangeListener(listener)
    // The platform calls attach listeners only on later attaches, so an already attached view
    // reports the attach here.
    if (view.isAttachedToWindow) listener.onViewAttachedToWindow(view)
}

fun setRoundRectOutline(view: View, cornerRadius: Float, shadowYOffset: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // The outline starts shadowYOffset below the top, truncated to whole pixels; for
            // example, 4.7 gives a top of 4.
            outline.setRoundRect(0, shadowYOffset.toInt(), v.width, v.height, cornerRadius)
        }
    }
    // Content is clipped to the same rounded shape.
    view.clipToOutline = true
}

fun setTextColor(view: TextView, color: Int?, isNightMode: Boolean?) {
    color?.let { view.setTextColor(it) }
}

fun setTextSwitcher(view: TextSwitcher, text: String?, withAnim: Boolean?) {
    // Null counts as empty text, so the same text, or null over an empty view, changes nothing.
    if ((view.currentView as? TextView)?.text?.toString() == text.orEmpty()) return
    // setText animates through the switcher's next view; setCurrentText replaces the shown text
    // without animation.
    if (withAnim == true) view.setText(text) else view.setCurrentText(text)
}

fun setUserActionListener(view: FloatingWindowView, adapter: ViewUserActionAdapter?) {
    view.userActionAdapter = adapter
}

fun startFloatingWindowLayoutAnim(view: FloatingWindowView, layoutAnim: LayoutAnim?) {
    // A null anim, or one whose value is null, starts nothing.
    layoutAnim?.get()?.let { view.startLayoutAnim(it) }
}

/** With RTT lines showing, the buttons stay beside the first two lines instead of the whole card. */
fun updateFloatingWindowViewConstraintForRtt(view: ConstraintLayout, needAdapt: Boolean?, rttLabelVisibility: Int?, rttVerifiedVisibility: Int?) {
    // For example, needAdapt true with only the verified line visible still counts as RTT.
    val rtt = needAdapt == true && (rttLabelVisibility == View.VISIBLE || rttVerifiedVisibility == View.VISIBLE)
    ConstraintSet().apply {
        // Cloned from the view, so every other constraint is kept as it is.
        clone(view)
        for (id in intArrayOf(R.id.left_button, R.id.right_button)) {
            // Without RTT, both buttons span the whole card, from the parent's top to its bottom.
            connect(id, ConstraintSet.TOP, if (rtt) R.id.first_line else ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(id, ConstraintSet.BOTTOM, if (rtt) R.id.incoming_call_location else ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        applyTo(view)
    }
}
