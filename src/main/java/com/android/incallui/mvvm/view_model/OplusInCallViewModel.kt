package com.android.incallui.mvvm.view_model

import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx

/**
 * The in-call screen as a whole: on wide screens its content keeps to a readable width.
 */
class OplusInCallViewModel : BaseViewModel() {
    val mCallMaxContentWidth: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            minOf(it.widthPixels, dpToPx(it, MAX_CONTENT_WIDTH_DP)).takeIf { width -> width > 0 }
                ?: dpToPx(it, MAX_CONTENT_WIDTH_DP)
        }

    companion object {
        private const val MAX_CONTENT_WIDTH_DP = 600
    }
}
