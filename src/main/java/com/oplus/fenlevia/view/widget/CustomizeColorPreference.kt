/*
 * Colours a COUIPreference title from a theme attribute the caller chooses, or uses a fixed
 * disabled colour when the title view is disabled. The colour is resolved again on every bind, so
 * a change to colorAttr shows up the next time the row is bound.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.preference.COUIPreference
import com.oplus.fenlevia.R

class CustomizeColorPreference : COUIPreference {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * The theme attribute for the enabled title colour. It is read only in onBindViewHolder, so it
     * must be set before the row binds or rebinds.
     */
    var colorAttr = R.attr.couiColorPrimaryText

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView?.also { itemView ->
            val title = itemView.findViewById<TextView?>(android.R.id.title)
            title?.also { titleTextView ->
                if(titleTextView.isEnabled) {
                    titleTextView.setTextColor(
                        COUIContextUtil.getAttrColor(
                            titleTextView.context,
                            colorAttr,
                            0
                        )
                    )
                } else {
                    titleTextView.setTextColor(
                        titleTextView.context.getColor(R.color.coui_color_disabled_neutral)
                    )
                }
            }
        }

    }
}
