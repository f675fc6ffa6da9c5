/*
 * Shows caller-supplied text with clickable links in a list layout. text lives on the object and
 * is copied into the bound TextView on each bind. Setting text does not touch a view that is
 * already bound, so callers rely on the public notifyChanged to get a rebind.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.oplus.fenlevia.R

class TextListPreference : Preference {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        layoutResource = R.layout.preference_text_list
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.preference_text_list
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.preference_text_list
    }

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.preference_text_list
    }

    var textView: TextView? = null
    var text: CharSequence? = null

    /**
     * Only widens the base method's visibility. Calling it after changing text makes the
     * preference rebind and pick up the new value.
     */
    public override fun notifyChanged() {
        super.notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        textView = holder.findViewById(R.id.tv_list) as? TextView
        // A null text leaves the view with the layout's own text and movement method.
        text?.also {
            textView?.also { textView ->
                textView.text = it
                textView.movementMethod = LinkMovementMethod.getInstance()

            }
        }

    }
}
