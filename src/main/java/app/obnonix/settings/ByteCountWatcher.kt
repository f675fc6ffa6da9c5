/*
 * Counts the edited text in UTF-8 bytes after each change and shows it in the given
 * InformationFragment as a "bytes/max" counter, coloured neutral or error. It enables doneButton
 * only for non-empty text within the limit from CommonUtils.getMaxNameSize. If nameInput, its
 * counter view or the button is null, that update is skipped.
 */
package app.obnonix.settings

import android.text.Editable
import android.text.TextWatcher
import com.android.incallui.R
import com.coui.appcompat.contextutil.COUIContextUtil
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.InformationFragment

class ByteCountWatcher(private val view: InformationFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(inpurString: Editable) {
        val string: String = inpurString.toString()
        // Counts encoded bytes, not characters: "aé" has two characters but three bytes, so the
        // counter reads "3/max".
        val byteArray: ByteArray = string.toByteArray(charset = Charsets.UTF_8)
        val byteSize: Int = byteArray.size
        val maxByteNum: Int = CommonUtils.getMaxNameSize(view.context)
        val text = "$byteSize/$maxByteNum"
        view.nameInput?.countTextView?.setText(text)
        // Only a size strictly below the limit keeps the hint colour; reaching the limit exactly
        // already switches to the error colour.
        if (byteSize < maxByteNum) {
            view.nameInput?.countTextView?.setTextColor(
                COUIContextUtil.getAttrColor(
                    view.context,
                    R.attr.couiColorHintNeutral
                )
            )
        } else {
            view.nameInput?.countTextView?.setTextColor(
                COUIContextUtil.getAttrColor(view.context, R.attr.couiColorError)
            )
        }
        view.doneButton?.let { button ->
            val context = view.context
            var enabled = false
            if (context != null) {
                // UTF-8 length: 1 byte below U+0080, 2 below U+0800, otherwise 3
                var byteCount = 0
                for (ch in string) {
                    byteCount += if (ch.code < 128) 1 else if (ch.code < 2048) 2 else 3
                }
                // An empty text (0 bytes) or a null context leaves the button disabled; with a
                // limit of 10, nine ASCII letters plus "é" give 9 + 2 = 11 and disable it.
                enabled = byteCount in 1..CommonUtils.getMaxNameSize(context)
            }
            button.isEnabled = enabled
        }
    }

}
