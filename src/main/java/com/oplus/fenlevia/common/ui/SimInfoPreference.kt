/*
 * A selectable preference with its own layout that writes displayText into the number_text view
 * each time it is bound. The view's font size is adapted once, on the first bind that finds the
 * view.
 */
package com.oplus.fenlevia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.coui.appcompat.preference.COUIMarkPreference
import com.coui.appcompat.textutil.COUIChangeTextUtil
import com.oplus.fenlevia.R

class SimInfoPreference(context: Context, attrs: AttributeSet) :
    COUIMarkPreference(context, attrs) {

    var numberView: TextView? = null
    private var fontAdapted = false

    var displayText: String = ""

    init {
        layoutResource = R.layout.sim_info_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        numberView = holder.findViewById(R.id.number_text) as? TextView
        numberView?.let { view ->
            if (!fontAdapted) {
                COUIChangeTextUtil.adaptFontSize(view, 2)
                // The flag belongs to the preference, so once it is set, views bound later are not
                // adapted again.
                fontAdapted = true
            }
            // displayText is only pushed here, so a change to it shows after the next bind.
            view.text = displayText
        }
    }
}
