/*
 * Gives the ride-mode decline button its image and turns a tap into a decline through the holder;
 * a null holder ignores the tap.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.android.incallui.R

enum class RideModeDeclineViewBehavior(val mImageRes: Int) : ViewUserAction {
    DECLINE_IN_RIDE_MODE(R.drawable.incall_btn_reject);

    override fun applyToView(view: View?) {
        (view as? ImageView)?.setImageResource(mImageRes)
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        holder?.onDecline(context)
    }
}
