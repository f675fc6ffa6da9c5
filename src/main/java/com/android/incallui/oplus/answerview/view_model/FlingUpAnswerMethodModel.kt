/*
 * Maps the presenter's video-call flag to the voice guide view behavior for the fling-up answer
 * method, with video calls choosing the video-mode guide and all other calls the voice-mode guide.
 */
package com.android.incallui.oplus.answerview.view_model

import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.protocol.VoiceGuideViewBehavior

class FlingUpAnswerMethodModel : StaticAnswerMethodModel() {
    val mVoiceAnswerGuideViewBehavior: IgnoreEqualsMediatorLiveData<VoiceGuideViewBehavior> =
        mAnswerPresenter.mIsVideoCall.transformNonNullMap { isVideoCall ->
            if (isVideoCall)
                VoiceGuideViewBehavior.VOICE_GUIDE_VIEW_IN_VIDEO_MODE
            else
                VoiceGuideViewBehavior.VOICE_GUIDE_VIEW_IN_VOICE_MODE
        }

    override fun onCleared() {
        super.onCleared()
        // Unlinks the presenter's flag so it no longer feeds this model after it is cleared.
        mVoiceAnswerGuideViewBehavior.removeSource(mAnswerPresenter.mIsVideoCall)
    }
}
