/*
 * Top-level functions that set view properties from bound values. @file:JvmName gathers them into
 * one class, so Java and binding code call them as static methods. Most take a nullable value. The
 * layout-param setters do nothing on null, and they reassign layoutParams only when the value
 * differs. The boolean setters treat null as false, and a resource id of 0 clears the text, image
 * or description.
 */
@file:JvmName("BindingAdapterUtilKt")

package com.android.incallui.mvvm.utils

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder
import com.android.incallui.oplus.answerview.protocol.ViewUserAction

/*
 * The adapters the in-call layouts' bindings set their views with.
 */

fun setLayoutMarginTop(view: View, margin: Int?) {
    // A view whose params are not MarginLayoutParams is left untouched, with no error.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (margin != null && params.topMargin != margin) {
        params.topMargin = margin
        // Reassigning the same params object is what makes the view request a new layout; changing
        // the field alone would not relayout.
        view.layoutParams = params
    }
}

fun setLayoutMarginBottom(view: View, margin: Int?) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (margin != null && params.bottomMargin != margin) {
        params.bottomMargin = margin
        view.layoutParams = params
    }
}

fun setLayoutGoneMarginTop(view: View, margin: Int?) {
    // Applies only to children of a ConstraintLayout; the gone margin is used when the view's top
    // target is GONE.
    val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
    if (margin != null && params.goneTopMargin != margin) {
        params.goneTopMargin = margin
        view.layoutParams = params
    }
}

fun setLayoutWidth(view: View, width: Int?) {
    // The width may be a pixel size or a LayoutParams constant such as MATCH_PARENT.
    val params = view.layoutParams ?: return
    if (width != null && params.width != width) {
        params.width = width
        view.layoutParams = params
    }
}

/** true shows the view, false removes it from the layout. */
fun setVisibility(view: View, visible: Boolean?) {
    // Null counts as hidden, so an unset value removes the view (GONE, never INVISIBLE).
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}

/** Shows the control as the behaviour says; a tap performs the behaviour's action. */
fun setBehavior(view: View, behavior: ViewUserAction?) {
    // A null behaviour applies nothing and removes the click listener.
    behavior?.applyToView(view)
    view.setOnClickListener(behavior?.let { action ->
        View.OnClickListener { v ->
            val holder = try {
                // findFragment throws when the view is not inside a fragment. The holder is then
                // null, and it is also null when the fragment is not an AnswerMethodHolder, as
                // AnswerMethod subclasses are.
                FragmentManager.findFragment<androidx.fragment.app.Fragment>(v) as? AnswerMethodHolder
            } catch (e: IllegalStateException) {
                null
            }
            action.performUserAction(v.context, holder, v.id)
        }
    })
}

fun setColorBgInt(view: View, color: Int?) {
    color?.let { view.background = ColorDrawable(it) }
}

fun setDescription(view: View, descriptionRes: Int) {
    // 0 clears the description rather than looking up a resource.
    view.contentDescription = if (descriptionRes != 0) view.context.getString(descriptionRes) else null
}

fun setImageRes(view: ImageView, imageRes: Int?) {
    // Both null and 0 clear the image.
    if (imageRes != null && imageRes != 0) view.setImageResource(imageRes) else view.setImageDrawable(null)
}

fun setOnClickListener(view: View, action: (() -> Unit)?) {
    // Null removes the listener; otherwise each tap goes through invokeOnClick.
    view.setOnClickListener(action?.let { View.OnClickListener { invokeOnClick(action) } })
}

fun invokeOnClick(action: () -> Unit) = action()

fun setPaddingTop(view: View, padding: Int?) {
    // Relative padding keeps the start and end sides as they are; only the top is replaced.
    padding?.let { view.setPaddingRelative(view.paddingStart, it, view.paddingEnd, view.paddingBottom) }
}

fun setPaddingBottom(view: View, padding: Int?) {
    padding?.let { view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, it) }
}

fun setSelected(view: View, selected: Boolean?) {
    view.isSelected = selected == true
}

/** The text, or the string of a string resource id. */
fun setText(view: TextView, text: Any?) {
    // Any type other than Int or CharSequence clears the text, as does the id 0.
    view.text = when (text) {
        is Int -> if (text != 0) view.context.getString(text) else null
        is CharSequence -> text
        else -> null
    }
}

fun setChecked(view: CompoundButton, checked: Boolean?) {
    view.isChecked = checked == true
}

fun setEnabled(view: View, enabled: Boolean?) {
    view.isEnabled = enabled == true
}

/** Sets the text and puts the cursor after it, as typing would. */
fun setTextAndMoveSelection(view: EditText, text: String?) {
    // Only a different text is written, and null counts as no text. Rewriting equal text would
    // fire the text watchers again and jump the cursor to the end while the user edits in the
    // middle.
    if (view.text.toString() != (text ?: "")) {
        view.setText(text)
        view.setSelection(view.text.length)
    }
}

/** Fades the view in when the incoming-call screen shows. */
fun showAnimationWhenIncoming(view: View, show: Boolean?) {
    if (show == true) {
        // Alpha is reset first so the fade always starts from transparent; false or null leaves
        // the alpha as it is.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(INCOMING_FADE_IN_MILLIS).start()
    }
}

/**
 * The fade-in lasts 300 ms.
 */
private const val INCOMING_FADE_IN_MILLIS = 300L
