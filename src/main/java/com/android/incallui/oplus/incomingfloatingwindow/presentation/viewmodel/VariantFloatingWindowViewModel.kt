/*
 * Per-layout state for the four floating window variants, kept in step with the use cases while
 * that layout is attached, through the same AttachFollower and follow helpers as
 * FloatingWindowViewModel. The base class follows screen metrics, the third line and the call
 * state. Each subclass only supplies how its width follows from the screen width, and the default
 * layout also shows a voice-answer button for ringing video calls. Together with the shared
 * model's left button, a ringing call shows decline and answer, and an answered one shows the
 * speaker switch and end.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

import android.view.View
import android.view.ViewGroup
import com.android.incallui.Call
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.R
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.oplus.incomingfloatingwindow.data.datasource.defaultUiContext
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior

/**
 * What one floating window layout shows on its own: its width from the screen, the right button,
 * the third line and the RTT icon; followed while its layout is attached.
 */
abstract class VariantFloatingWindowViewModel(protected val eventBus: FloatingWindowEventBus) :
    FloatingWindowBaseViewModel() {
    /**
     * This is read once from defaultUiContext when the model is built; no follower updates it.
     */
    val firstLineColor = NonNullObservableField(defaultUiContext.getColor(R.color.incall_floating_window_first_line_color))
    /**
     * The width stays WRAP_CONTENT only until the displayMetrics follower reports on attach.
     */
    val layoutWidth = NonNullObservableField(ViewGroup.LayoutParams.WRAP_CONTENT)
    val rightBtnBehavior = LocalObservableField<FloatingWindowButtonBehavior>(FloatingWindowViewModel.ANSWER)
    val thirdLineContent = LocalObservableField<String>()
    val thirdLineVisibility = NonNullObservableField(View.GONE)
    val rttVerifiedTextLeftDrawableRes = LocalObservableField<Int>()

    val attachStateChangeListener: View.OnAttachStateChangeListener = AttachFollower(
        sysConfigUseCases.displayMetrics.follow {
            // Until the first configuration report, the context's own metrics give the width.
            layoutWidth.set(layoutWidth(it?.widthPixels?.takeIf { width -> width > 0 }
                ?: defaultUiContext.resources.displayMetrics.widthPixels))
        },
        contactInfoUseCases.thirdLineContent.follow {
            val text = contactInfoUseCases.thirdLineContent.get()
            thirdLineContent.set(text)
            thirdLineVisibility.set(visibleIf(!text.isNullOrEmpty()))
        },
        callStateUseCases.callState.follow { it?.let { (call, state) -> onCallState(call, state == InCallState.INCOMING) } },
    )

    /** The layout's width on a screen this wide. */
    protected abstract fun layoutWidth(screenWidth: Int): Int

    protected open fun onCallState(call: Call, isIncoming: Boolean) {
        // The right button is ANSWER while ringing and END in any other state.
        rightBtnBehavior.set(if (isIncoming) FloatingWindowViewModel.ANSWER else FloatingWindowViewModel.END)
        rttVerifiedTextLeftDrawableRes.set(callStateUseCases.getRttVerifiedTextLeftDrawableRes(isIncoming))
    }
}

class DefaultFloatingWindowViewModel(eventBus: FloatingWindowEventBus) : VariantFloatingWindowViewModel(eventBus) {
    /**
     * The margin is chosen once at construction from isScreenHeteromorphism and does not follow
     * later changes.
     */
    val layoutTopMargin = NonNullObservableField(
        if (sysConfigUseCases.isScreenHeteromorphism) sysConfigUseCases.defaultViewTopMargin
        else sysConfigUseCases.defaultViewTopMarginWhenScreeNotHeteromorphism
    )
    /**
     * This flag is also fixed at construction.
     */
    val needAdaptConstraintForRtt = NonNullObservableField(callStateUseCases.isSupportRtt())
    val videoToVoiceAnswerBtnRes = NonNullObservableField(R.drawable.incall_btn_voice_answer)
    val videoToVoiceAnswerBtnVisibility = NonNullObservableField(View.GONE)

    /**
     * The width is the screen less both small margins, capped at the max: a 1080 screen with
     * margin 24 and max 1000 gives min(1032, 1000) = 1000, while a 900 screen gives 852.
     */
    override fun layoutWidth(screenWidth: Int) = minOf(
        screenWidth - 2 * sysConfigUseCases.defaultViewSmallHorizontalMargin, sysConfigUseCases.defaultViewMaxWidth
    )

    // A ringing video call may also be answered as a voice call.
    override fun onCallState(call: Call, isIncoming: Boolean) {
        super.onCallState(call, isIncoming)
        // The button is hidden for voice calls and once the call is no longer ringing.
        videoToVoiceAnswerBtnVisibility.set(visibleIf(isIncoming && call.isVideoCall))
    }
}

class DriveModeFloatingWindowViewModel(eventBus: FloatingWindowEventBus) : VariantFloatingWindowViewModel(eventBus) {
    /**
     * There is no cap here: a 1080 screen with margin 32 gives 1016.
     */
    override fun layoutWidth(screenWidth: Int) = screenWidth - 2 * sysConfigUseCases.driveModeViewHorizontalMargin
}

class NaviLandscapeFloatingWindowViewModel(eventBus: FloatingWindowEventBus) : VariantFloatingWindowViewModel(eventBus) {
    /**
     * The width is clamped at both ends: a 2400 screen with margin 48 gives 2304, which is then
     * held between the landscape min and max widths. coerceIn throws if the min exceeds the max.
     */
    override fun layoutWidth(screenWidth: Int) = (screenWidth - 2 * sysConfigUseCases.naviViewHorizontalMargin)
        .coerceIn(sysConfigUseCases.naviLandscapeViewMinWidth, sysConfigUseCases.naviLandscapeViewMaxWidth)
}

class NaviPortraitFloatingWindowViewModel(eventBus: FloatingWindowEventBus) : VariantFloatingWindowViewModel(eventBus) {
    /**
     * This is capped like the default layout, but with the navigation margin and the portrait max
     * width.
     */
    override fun layoutWidth(screenWidth: Int) = minOf(
        screenWidth - 2 * sysConfigUseCases.naviViewHorizontalMargin, sysConfigUseCases.naviPortraitViewMaxWidth
    )
}
