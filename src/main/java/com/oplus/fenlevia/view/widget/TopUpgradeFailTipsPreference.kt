/*
 * A banner row, not clickable itself, that reports an unsupported system version and can be
 * closed. Each bind disables the row and fills the COUIDefaultTopTips view with a fixed message,
 * icon and close drawable. It then wires the close button to closeListener. What closing does is
 * up to whoever assigns the listener.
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

class TopUpgradeFailTipsPreference : COUIPreference {
    constructor(context: Context) : super(context) {
        layoutResource = R.layout.list_top_upgrade_fail_tips
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutResource = R.layout.list_top_upgrade_fail_tips
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.list_top_upgrade_fail_tips
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        layoutResource = R.layout.list_top_upgrade_fail_tips

    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.also { itemView ->
            itemView.isClickable = false
            // Disabling the item keeps the row itself from reacting to taps, while the banner's
            // close button gets its own listener below.
            itemView.isEnabled = false
            (holder.findViewById(R.id.upgrade_fail_top_tips) as? COUIDefaultTopTips)?.also {
                it.setTipsText(it.context.getString(R.string.nl_system_version_not_supported_notification))
                it.setStartIcon(ContextCompat.getDrawable(it.context, R.drawable.ic_detail_floating_layer))
                it.setCloseDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.coui_ic_toptips_close
                    )
                )
                // closeListener is read when the button is tapped, not at bind. A listener
                // assigned after binding still runs, and with none set the tap does nothing.
                it.setCloseBtnListener { closeListener?.onClose() }


            }
            (holder.findViewById(R.id.title) as? TextView)?.also {
                // Adds 4 dp of spacing converted to pixels, e.g. 8 px at density 2.0.
                val density = context.resources.displayMetrics.density
                it.setLineSpacing(4 * density, 1F)
            }

        }

    }

    /**
     * The owner sets this to react to the close tap. It is a fun interface, so a Kotlin lambda can
     * be passed.
     */
    var closeListener: CloseListener? = null
    fun interface CloseListener {
        fun onClose()
    }

}
