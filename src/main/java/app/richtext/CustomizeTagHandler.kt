/*
 * Styles two custom tags, myfont and click, while Html parses markup. On each event for these tags
 * it reads the element's attributes by reflection into tagAttributes. On opening it records the
 * output length in tagStarts, and on closing it applies spans from that start to the current end.
 * For myfont the spans are an absolute text size and a theme-attribute color. For click it is a
 * LinkClickableSpan carrying a numeric code, which reports taps to clickListener. The handler
 * keeps only one start and one attribute map per tag name, cleared by releaseTag after each
 * closing.
 */
package app.richtext

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.Log
import com.coui.appcompat.contextutil.COUIContextUtil
import org.xml.sax.XMLReader

class CustomizeTagHandler(@JvmField val context: Context) : Html.TagHandler {
    /**
     * Receives the code and covered text of a tapped click span; LinkClickableSpan.onClick calls
     * it.
     */
    interface ClickListener {
        fun onClick2(code: Int, text: String?)
    }

    /**
     * Output length at each tag's opening, keyed by tag name.
     */
    @JvmField
    val tagStarts: ArrayMap<String, Int> = ArrayMap()
    /**
     * Attribute name-to-value map per tag name, written by parseAttributes.
     */
    @JvmField
    val tagAttributes: ArrayMap<String, ArrayMap<String, String>> = ArrayMap()
    /**
     * Output length at the latest closing tag, used as the end of the spans set there.
     */
    @JvmField
    var tagEnd = 0
    /**
     * When null, taps on click spans do nothing.
     */
    @JvmField
    var clickListener: ClickListener? = null

    // Reads the attributes of the element being parsed from the SAX parser's internal fields.
    fun parseAttributes(key: String, reader: XMLReader) {
        // A missing field, wrong type or bad index is caught and only logged; a null field returns
        // early. Both leave tagAttributes[key] unchanged.
        runCatching {
            val newElementField = reader.javaClass.getDeclaredField("theNewElement").apply { isAccessible = true }
            val newElement = newElementField.get(reader) ?: return
            val attsField = newElement.javaClass.getDeclaredField("theAtts").apply { isAccessible = true }
            val atts = attsField.get(newElement) ?: return
            val dataField = atts.javaClass.getDeclaredField("data").apply { isAccessible = true }
            val data = dataField.get(atts) as Array<String>
            val lengthField = atts.javaClass.getDeclaredField("length").apply { isAccessible = true }
            val length = lengthField.get(atts) ?: return
            if (length !is Int) return
            val attributes = ArrayMap<String, String>(length)
            // Each attribute takes five entries: index 1 holds the name, index 4 the value.
            for (index in 0 until length) {
                // For two attributes, names come from data[1] and data[6], values from data[4] and
                // data[9].
                attributes[data[index * 5 + 1]] = data[index * 5 + 4]
            }
            // Replaces any earlier map stored under this tag name.
            tagAttributes[key] = attributes
        }.onFailure {
            Log.d(TAG, "parseAttributes, err: ${it.message}")
        }
    }

    /**
     * Clears both entries so the next occurrence of the tag starts with no leftover start or
     * attributes.
     */
    fun releaseTag(key: String) {
        tagStarts.remove(key)
        tagAttributes.remove(key)
        Log.d(TAG, "releaseTag, after, ${tagStarts.size} ${tagAttributes.size}")
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == TAG_FONT) {
            // Called on both opening and closing events.
            parseAttributes(tag, xmlReader)
            if (opening) {
                tagStarts[tag] = output.length
            } else {
                tagEnd = output.length
                // A closing tag with no recorded start or attributes returns here with no span and
                // without releaseTag.
                val start = tagStarts[tag] ?: return
                val attributes = tagAttributes[tag] ?: return
                // A failure, such as a non-numeric size, is logged and skips the color span, but
                // releaseTag below still runs.
                runCatching {
                    attributes["size"]?.let {
                        Log.d(TAG, "endEndHandleFontTag, $it")
                        // size="14sp" gives "14"; with scaledDensity 2.0 the span is
                        // (14*2+0.5).toInt() = 28 pixels. A value without "sp" is used whole.
                        val size = it.split("sp")[0]
                        if (!TextUtils.isEmpty(size)) {
                            context.resources.displayMetrics.scaledDensity.let { density ->
                                output.setSpan(AbsoluteSizeSpan((size.toFloat() * density + 0.5f).toInt()), start, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                    attributes["color"]?.let {
                        Log.d(TAG, "endEndHandleFontTag, $it")
                        // The color value names a theme attribute in this package; getIdentifier
                        // returns 0 for an unknown name.
                        val resourceId = context.resources.getIdentifier(it, "attr", context.packageName)
                        output.setSpan(ForegroundColorSpan(COUIContextUtil.getAttrColor(context, resourceId, 0)), start, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }.onFailure { throwable ->
                    Log.d(TAG, "endEndHandleFontTag, err: ${throwable.message}")
                }
                releaseTag(tag)
            }
        } else if (tag == TAG_CLICK) {
            parseAttributes(tag, xmlReader)
            if (opening) {
                tagStarts[tag] = output.length
            } else {
                tagEnd = output.length
                val start = tagStarts[tag] ?: return
                val attributes = tagAttributes[tag] ?: return
                runCatching {
                    attributes[PARAM_CODE]?.let {
                        Log.d(TAG, "endEndHandleClickTag, $it")
                        // A non-numeric code throws, is logged, and the text gets no span.
                        val code = it.toInt()
                        // The covered text is stored in the span and handed to onClick2 on tap.
                        val text = output.subSequence(start, tagEnd)
                        output.setSpan(LinkClickableSpan(this, code, text), start, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }.onFailure { throwable ->
                    Log.d(TAG, "endEndHandleClickTag, err: ${throwable.message}")
                }
                releaseTag(tag)
            }
        }
    }

    companion object {
        private const val TAG = "CustomizeTagHandler"
        private const val TAG_FONT = "myfont"
        private const val TAG_CLICK = "click"
        private const val PARAM_CODE = "code"
    }
}
