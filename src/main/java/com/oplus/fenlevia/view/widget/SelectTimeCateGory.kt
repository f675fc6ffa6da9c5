/*
 * A category header with its own layout whose title, click listener and end icon come from the
 * caller. setTitleRes stores the resource and writes it at once if a view is already bound.
 * onBindViewHolder applies the stored title, listener and icon again to the newly found view, so
 * values set before the first bind are kept.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.oplus.fenlevia.R

class SelectTimeCateGory : PreferenceCategory {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        layoutResource = R.layout.time_select_preference_category
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.time_select_preference_category
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.time_select_preference_category
    }

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.time_select_preference_category
    }

    /**
     * Holds the last bound title view, or null before binding. It is public, so callers can style
     * it directly.
     */
    var titleView: TextView? = null
    private var titleRes: Int? = null

    fun setTitleRes(titleRes: Int?) {
        // A null argument is ignored rather than clearing the stored title, so once a title is set
        // it can only be replaced.
        if (titleRes != null) {
            this.titleRes = titleRes
            titleView?.also {
                it.setText(titleRes)
            }
        }
    }

    var endIcon: Drawable? = null
    var clickListener: View.OnClickListener? = null
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        titleView = (holder.findViewById(R.id.tv_text_icon) as? TextView)?.also {
            titleRes?.also { res ->
                it.setText(res)
            }
            // The listener goes on the title text view, not the whole row, and a null listener
            // replaces any previous one.
            it.setOnClickListener(clickListener)
            // The icon takes the end slot, so it follows layout direction. Without an icon, the
            // drawables from the layout are left as they are.
            endIcon?.also { icon ->
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)

            }
        }
    }
}
