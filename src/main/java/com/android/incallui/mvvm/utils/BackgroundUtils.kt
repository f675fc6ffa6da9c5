package com.android.incallui.mvvm.utils

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.android.incallui.OplusInCallApp

/**
 * 判断图片是否是大图
 * @return true:不是大图（宽或高不超过阈值，或图片为空）
 */
fun isSmallRange(drawable: Drawable?): Boolean {
    drawable ?: return true
    //单位：pixel check contact's avatar isBigRange
    val (originalWidth, originalHeight) =
        if (drawable is BitmapDrawable) drawable.bitmap.run {
            width to height
        } else drawable.run{
            intrinsicWidth to intrinsicHeight
        }
    // Density is taken from the default display context
    val density = OplusInCallApp.getDefaultDisplayUiContext().resources.displayMetrics. density
    //单位：dp check contact's avatar isBigRange
    var width = originalWidth
    var height = originalHeight
    // A non-positive density leaves the pixel sizes compared directly.
    if (density > 0) {
        width = (originalWidth / density).toInt()
        height = (originalHeight / density).toInt()
    }
    // Either side at or under 150dp is enough, so 600x300px at density 3 becomes 200x100dp and
    // counts as small.
    return width <= SMALL_PHOTO_RANGE || height <= SMALL_PHOTO_RANGE
}

const val SMALL_PHOTO_RANGE = 150
const val TAG = "BackgroundUtils"
