/*
 * Span made for click tags: a tap passes its code and text to the host handler's clickListener,
 * and the text is drawn in the theme link color with no underline.
 */
package app.richtext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.android.incallui.R
import com.coui.appcompat.contextutil.COUIContextUtil

class LinkClickableSpan(@JvmField val host: CustomizeTagHandler, code: Int, text: CharSequence) : ClickableSpan() {
    @JvmField
    val code = code
    @JvmField
    val text = text

    override fun onClick(widget: View) {
        host.clickListener?.let { listener ->
            listener.onClick2(code, text.toString())
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.setColor(COUIContextUtil.getAttrColor(host.context, R.attr.couiColorLink, 0))
        tp.setUnderlineText(false)
    }
}
