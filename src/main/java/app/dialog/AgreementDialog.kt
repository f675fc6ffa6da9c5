/*
 * Views are bound in onCreate from layout agreement_dialog, and each click reads the listener
 * field at click time, so listeners set any time before a click take effect. The dialog itself
 * takes no action on a click; closing it is left to the listener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.oplus.fenlevia.R

/**
 * The user-notice consent dialog: the notice text, a switch to add the icon to the home screen,
 * an agree button and an exit button. It cannot be cancelled; only its buttons close it.
 */
class AgreementDialog(context: Context, private val notice: CharSequence?) : AppCompatDialog(context) {

    interface OnButtonClickListener {
        fun onBottomButtonClick()
        fun onExitButtonClick()
    }

    interface OnDesktopSwitchListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    var buttonClickListener: OnButtonClickListener? = null
    var desktopSwitchListener: OnDesktopSwitchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agreement_dialog)
        // Not cancellable, so the back key and touches outside leave it open.
        setCancelable(false)
        // A view missing from the layout is skipped by the safe call instead of failing.
        findViewById<TextView>(R.id.agreement_notice)?.text = notice
        findViewById<CompoundButton>(R.id.agreement_desktop_switch)?.setOnCheckedChangeListener { _, isChecked ->
            desktopSwitchListener?.onCheckedChanged(isChecked)
        }
        findViewById<Button>(R.id.agreement_agree)?.setOnClickListener { buttonClickListener?.onBottomButtonClick() }
        findViewById<Button>(R.id.agreement_exit)?.setOnClickListener { buttonClickListener?.onExitButtonClick() }
    }

    /** Closes the dialog; [agreed] tells whether the user agreed. */
    fun dismiss(agreed: Boolean) {
        dismiss()
    }
}
