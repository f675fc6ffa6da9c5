package com.oplus.fenlevia.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Rejects input containing emoji and limits the text to [maxLength],
 * counting each character as 1, 2 or 3 units by its code.
 */
@Suppress("unused")
class EmojiLengthFilter(private val maxLength: Int) : InputFilter {

    private val pattern: Pattern

    private var emojiRegex = "" +
            //Symbols U+2B55, U+2B50
            "\\u2B55|\\u2B50|" +
            //Emoji and symbol ranges
            "[\uD83C\uDC00-\uD83C\uDFFF]|" +
            "[\uD83D\uDC00-\uD83D\uDFFF]|" +
            "[\\u2600-\\u27FF]|" +
            "[\uD83E\uDD00-\uD83E\uDDFF]|" +
            "[\\u2300-\\u23FF]|" +
            "[\\u2500-\\u25FF]|" +
            "[\\u2B00-\\u2BFF]|" +
            "[\\u2d06]|" +
            "[\\u3030]|" +
            "[\\u2049]|" +
            "[\\u203C]|" +
            "[\\u2934\\ufe0f]|" +
            "[\\u2935]|" +
            "[\\u3299]|" +
            "[\\u303d]|" +
            "[\\u2150-\\u21ff]|" +
            "[#*0-9]\\ufe0f?\\u20e3|" +
            "[\uD83E\uDE00-\uD83E\uDEFF]";

    init {
        pattern = Pattern.compile(
            emojiRegex,
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //Filtering for emoji, using regular matching expressions
        val matcher = pattern.matcher(source)
        // A single match anywhere in source rejects the whole insertion, not just the matched
        // characters.
        if (matcher.find()) {
            return ""
        }

        //Calculate the length of the text added by the user.
        var destLengthDecode = 0
        // Each UTF-16 char costs 1, 2 or 3 units, so a surrogate pair costs 6. Example: "aé中"
        // costs 1+2+3 = 6.
        for (i in start until end) {
            //Characters below 128 are calculated as 1 length, if they are between 128 and 2048, as 2 length, and more than 2048 as 3 length.
            destLengthDecode += when {
                source[i].code < 128 -> 1
                source[i].code < 2048 -> 2
                else -> 3
            }
        }
        val destLength = dest.length

        //Computing the length of the existing text outside the replaced range
        var destLengthBefore = 0
        // Chars in dstart until dend are being replaced, so they do not count toward the existing
        // length.
        for (i in 0 until destLength) {
            if (i in dstart until dend) {
                continue
            }
            destLengthBefore += when {
                dest[i].code < 128 -> 1
                dest[i].code < 2048 -> 2
                else -> 3
            }
        }
        //Calculate the available space for user input.
        val lengthLeft = maxLength - destLengthBefore
        // Example: maxLength 10 with existing text costing 8 leaves 2. Returning "" rejects the
        // input, and null accepts it unchanged.
        if (lengthLeft <= 0) {
            // No space left: reject the input.
            return ""
        } else {
            // Accept the input as is if it fits, otherwise truncate it.
            return if (lengthLeft >= destLengthDecode) {
                null
            } else {
                var count = 0
                //Truncate the source where the remaining space runs out.
                for (i in start until end) {
                    val tempLength = when {
                        source[i].code < 128 -> 1
                        source[i].code < 2048 -> 2
                        else -> 3
                    }
                    count += tempLength
                    // An exact fit keeps char i. Example: with lengthLeft 4, "a中b" gives counts 1
                    // and then 4, so the result is "a中".
                    if (count == lengthLeft && i < end - 1) {
                        return source.subSequence(0, i + 1)
                    } else if (count > lengthLeft) {
                        // The char that crosses the limit is dropped. Example: with lengthLeft 4,
                        // "中中" gives counts 3 and then 6, so the result is "中".
                        return source.subSequence(0, i)
                    }
                }
                null
            }
        }
    }

}
