/*
 * Shows a fixed tip banner as a row that cannot be tapped. Every constructor points the preference
 * at the same layout. Each bind disables the row and fills the COUIDefaultTopTips view with a
 * fixed string and icon. It passes null for the close drawable and both buttons, and widens the
 * title's line spacing. Nothing is stored between binds, so every rebind redraws the same content.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.tips.def.COUIDefaultTopTips
import com.oplus.fenlevia.R

class BottomTipsPreference : COUIPreference {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.list_buttom_tips
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutResource = R.layout.list_buttom_tips
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.list_buttom_tips
    }

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.list_buttom_tips
    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.also { itemView ->
            itemView.isClickable = false
            // Turning off both clickable and enabled on the whole item keeps the row from reacting
            // to taps the way a normal preference row would.
            itemView.isEnabled = false
            (holder.findViewById(R.id.bottom_tip) as? COUIDefaultTopTips)?.also {
                it.setTipsText(it.context.getString(R.string.nl_list_devices_tips))
                it.setStartIcon(ContextCompat.getDrawable(it.context, R.drawable.ic_detail_floating_layer))
                // The close drawable and both buttons get null, so the banner is set up with only
                // its text and start icon.
                it.setCloseDrawable(null)
                it.setPositiveButton(null,)
                it.setNegativeButton(null)

            }
            (holder.findViewById(R.id.title) as? TextView)?.also {
                // The extra spacing is given in pixels as 4 dp times density. At density 3.0 that
                // is 12 px added per line, with the multiplier left at 1.
                val density = context.resources.displayMetrics.density
                it.setLineSpacing(4 * density, 1F)
            }

        }

    }
}
