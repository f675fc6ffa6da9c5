/*
 * Adds two extensions to COUIBottomSheetDialog. One zeroes the coordinator's top margin and clears
 * decor inset handling, and the other compares the behavior state with 5.
 */
@file:JvmName("CouiViewPluginKt")

package com.android.incallui.clean.presentation.utils

import android.view.View
import android.widget.FrameLayout
import com.android.incallui.R
import com.coui.appcompat.panel.COUIBottomSheetDialog

fun COUIBottomSheetDialog.changeToFullScreen() {
    findViewById<View>(R.id.coordinator)?.apply {
        layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
            topMargin = 0
        }
    }
    // Each call drops any inset listener set before.
    window?.decorView?.setOnApplyWindowInsetsListener(null)
}

fun COUIBottomSheetDialog.isDismissByDropDown(): Boolean =
    behavior.state == 5
