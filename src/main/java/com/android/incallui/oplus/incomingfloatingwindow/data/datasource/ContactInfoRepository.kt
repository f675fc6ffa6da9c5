/*
 * Holds a call card's text lines, mark text and slot id as observable fields that a floating
 * window can bind to, and passes itself to OplusCallCardInfoUtils.handleContactCacheEntry as the
 * UpdateUi whose setters fill them. addContactInfoCallBack registers this object with
 * contactsInfoManager, and removeContactInfoCallBack unregisters it and clears every field, so the
 * two calls go in pairs. updateContactInfo starts a fill, and onContactInfoComplete signals
 * observers through contactInfoEvent. Toasts are posted to the main thread.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.android.incallui.Call
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IContactInfoRepository
import com.android.incallui.oplus.incomingfloatingwindow.protocol.FloatingWindowContactInfoCallback
import com.android.incallui.oplus.utils.OplusCallCardInfoUtils

class ContactInfoRepository : IContactInfoRepository, OplusCallCardInfoUtils.UpdateUi,
    FloatingWindowContactInfoCallback {
    /**
     * Carries no data of its own: ObservableBoolean notifies only when the value changes, so
     * onContactInfoComplete flips it on each completion to make every completion notify (false to
     * true, then true back to false).
     */
    override val contactInfoEvent = ObservableBoolean()

    // Slot id shown on the call card
    override val displaySlotId = ObservableInt(INVALID_SLOT_ID)

    // The first line content of the call card
    override val firstLineContent = LocalObservableField<String>()

    // The content of the second line of the call card
    override val secondLineContent = LocalObservableField<String>()

    // The content of the third line of the call card
    override val thirdLineContent = LocalObservableField<String>()

    // The content of the fifth line of the call card
    override val fifthContent = LocalObservableField<String>()

    // Mark text of the second line
    override val markContent = LocalObservableField<String>()

    /**
     * Bound to the main looper, so toasts requested from any thread are built and shown on the
     * main thread.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun addContactInfoCallBack() {
        contactsInfoManager.setFloatingWindowContactInfoCallback(this)
    }

    override fun onContactInfoComplete() {
        contactInfoEvent.set(!contactInfoEvent.get())
    }

    /**
     * Clears the slot and all text fields after unregistering, so a later registration does not
     * show the previous call's card contents.
     */
    override fun removeContactInfoCallBack() {
        contactsInfoManager.setFloatingWindowContactInfoCallback(null)
        displaySlotId.apply {
            // The slot goes back to -1 only when a slot is currently shown.
            if (INVALID_SLOT_ID != this.get()) {
                this.set(INVALID_SLOT_ID)
            }
        }
        firstLineContent.set(null)
        secondLineContent.set(null)
        thirdLineContent.set(null)
        fifthContent.set(null)
        markContent.set(null)
    }

    override fun setFifthLineText(text: String?) {
        fifthContent.set(text)
    }

    override fun setFirstLineContent(text: String?, isAlwaysHideNumber: Boolean) {
        firstLineContent.set(text)
    }

    override fun setSecondLineContent(
        numberTypeLabel: String?,
        slotId: Int,
        showLabelLeft: Boolean,
        showLabelRight: Boolean
    ) {
        secondLineContent.set(numberTypeLabel)
        // The new slot is written only when it differs from the one already shown.
        displaySlotId.apply {
            if (slotId != this.get()) {
                this.set(slotId)
            }
        }
    }

    override fun setSecondLineMarkContent(text: String?) {
        markContent.set(text)
    }

    override fun setThirdLineText(label: String?, detail: String?, leftRightAlign: String?, callType: Int) {
        thirdLineContent.set(label)
    }

    override fun toastForContact(content: String, offset: Int?) {
        // toastForContact can be called from any thread, and only the posted task touches Toast.
        mainThreadHandler.post { postToast(content, offset) }
    }

    override fun updateContactInfo(call: Call?) {
        OplusCallCardInfoUtils.handleContactCacheEntry(defaultUiContext, call, this, true)
    }

    private fun postToast(content: String, offset: Int?) {
        val toast = Toast.makeText(defaultUiContext, content, Toast.LENGTH_LONG)
        // A null offset keeps the toast's default position; otherwise the toast sits at the
        // bottom, raised by offset pixels.
        if (offset != null) {
            toast.setGravity(Gravity.BOTTOM, 0, offset)
        }
        toast.show()
    }

    companion object {
        private const val INVALID_SLOT_ID = -1

        /** Shows the toast, from a task posted to the main thread. */
        @JvmStatic
        fun postToast(repository: ContactInfoRepository, content: String, offset: Int?) =
            repository.postToast(content, offset)
    }
}
