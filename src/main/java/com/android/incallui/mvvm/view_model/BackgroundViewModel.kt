/*
 * Keeps three drawables for the background layers. The photo and dim layers are updated whenever
 * the primary call's contact avatar changes. The avatar may be a Drawable or a Uri, which is
 * decoded here. Any other value, a failed decode or a small photo clears both layers. The listener
 * added in init is removed in onCleared.
 */
package com.android.incallui.mvvm.view_model

import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import java.beans.PropertyChangeListener
import com.android.incallui.Log
import com.android.incallui.OplusInCallApp
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.isSmallRange

/**
 * The in-call screen's background: a plain colour, or the contact's large photo dimmed under the
 * call details.
 */
class BackgroundViewModel : BaseViewModel() {
    val mBackgroundDrawable = IgnoreEqualsMediatorLiveData<Drawable>(ColorDrawable(DEFAULT_BACKGROUND_COLOR), true)

    val mSrcDrawable = IgnoreEqualsMediatorLiveData<Drawable?>(null, true)

    val mForegroundDrawable = IgnoreEqualsMediatorLiveData<ColorDrawable?>(null, true)

    private val primaryCallInfo: ObservableProperty<CallInfo?> =
        CommonUseCaseProvider.callInfoUseCases.buildPrimaryCallInfoObservableProperty().invoke()

    /**
     * A new value that is not a CallInfo, or has no avatar, clears the photo.
     */
    private val callInfoListener = PropertyChangeListener { event ->
        updatePhoto((event.newValue as? CallInfo)?.contactInfo?.avatar)
    }

    init {
        primaryCallInfo.addPropertyChangeListener(callInfoListener)
        // Seeds the layers from the value present now rather than waiting for a change.
        updatePhoto(primaryCallInfo.getValue()?.contactInfo?.avatar)
    }

    /** A large contact photo fills the background behind a dimming layer; a small one is not used. */
    private fun updatePhoto(avatar: Any?) {
        // Small photos are dropped at the end of this expression. CallCardViewModel shows a small
        // Drawable avatar instead, so such a photo appears on the card, not behind it.
        val photo = when (avatar) {
            is Drawable -> avatar
            is Uri -> try {
                // Decoding runs on the calling thread; for the init call, that is the thread
                // building the view model.
                ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(OplusInCallApp.getAppContext().contentResolver, avatar)
                )
            } catch (e: Exception) {
                Log.w(TAG, "updatePhoto: " + e.message)
                null
            }
            else -> null
        }?.takeUnless { isSmallRange(it) }
        // postValue lets this run off the main thread. Posted values still pass the equality check
        // when delivered, so a repeated null is dropped.
        mSrcDrawable.postValue(photo)
        mForegroundDrawable.postValue(if (photo != null) ColorDrawable(PHOTO_DIM_COLOR) else null)
    }

    override fun onCleared() {
        super.onCleared()
        primaryCallInfo.removePropertyChangeListener(callInfoListener)
    }

    companion object {
        private const val TAG = "BackgroundViewModel"
        private val DEFAULT_BACKGROUND_COLOR = Color.rgb(0x20, 0x20, 0x24)
        private val PHOTO_DIM_COLOR = Color.argb(0x66, 0, 0, 0)
    }
}
