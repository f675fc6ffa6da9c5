/*
 * Runs after each edit of the message input. At 200 or more characters it shows a limit toast
 * unless the controller suppresses it. It sets the send button state from the trimmed text, then
 * grows the field and shows a counter for multi-line text, or restores a fixed height for a single
 * line. Only afterTextChanged does any work.
 */
package app.voicepanel

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.transition.y_2

import com.oplus.fenlevia.R

class ContentLengthWatcher(
    private val controller: MessageInputLayoutController
) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // When the controller sets suppressTextWatcher, only the toast is skipped; the button,
        // height and counter updates still run.
        val suppressed: Boolean = controller.suppressTextWatcher
        val context: Context = controller.context
        // The toast fires on every edit while the length is 200 or more, not just when that limit
        // is first crossed.
        if (!suppressed
            && (editable?.length ?: 0) >= 200
        ) {
            y_2.showToast(context.applicationContext, R.string.character_limit_reached_v2)
        }
        // Whitespace-only input counts as empty. For example, "   " trims to length 0 and sets the
        // NORMAL state.
        val trimText = editable?.trim()
        val trimTextLength = trimText?.length ?: 0
        if (trimTextLength > 0) {
            controller.setSendButtonState(MessageInputLayoutController.SendButtonState.SEND_TEXT)
        } else {
            controller.setSendButtonState(MessageInputLayoutController.SendButtonState.NORMAL)
        }
        val views = controller.headerBinding
        // Multi-line text lets the field grow and shows a counter such as
        // "57/200".
        if (views.inputEdit.getLineCount() > 1) {
            // Layout params are reassigned only when the height actually changes, because
            // setLayoutParams requests a new layout.
            if (views.inputEdit.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                val layoutParams = views.inputEdit.getLayoutParams()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                views.inputEdit.setLayoutParams(layoutParams)
            }
            views.inputTextCounter.setVisibility(View.VISIBLE)
            views.inputTextCounter.setText(
                "${editable?.length}/200"
            )
        } else {
            // Only a WRAP_CONTENT height is reset to the fixed 40 dp, so any other height is left
            // as it is.
            if (views.inputEdit.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val layoutParams2 = views.inputEdit.getLayoutParams()
                layoutParams2.height = context.resources.getDimensionPixelSize(R.dimen.dp_40)
                views.inputEdit.setLayoutParams(layoutParams2)
            }
            views.inputTextCounter.setVisibility(View.GONE)
        }
    }
}
