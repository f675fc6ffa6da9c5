/*
 * Shows a bottom tip from its own layout. On each bind it sets the text and turns on link taps,
 * but only when tipText holds a value.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.oplus.fenlevia.R
import app.fenlevia.util.LogUtils

class NlTipPreference(context: Context, attrs: AttributeSet) :
    Preference(context, attrs) {

    private var tipText: CharSequence? = null

    init {
        LogUtils.debug("NlTipPreference", "init")
        setLayoutResource(R.layout.nl_explain_bottom_tip)

    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(R.id.nl_bottom_tips) as? TextView)?.also{
            // LinkMovementMethod is set together with the text, so clickable spans in tipText
            // respond to taps. With a null tipText, the layout's own text stays.
            if (tipText != null) {
                it.text = tipText
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
