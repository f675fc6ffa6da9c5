/*
 * Declares observable contact display state: a flag, a display slot id and text holders for
 * several lines and a mark. updateContactInfo fills them from a call. Callback registration comes
 * as an add and remove pair.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.repository

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.android.incallui.Call
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.mvvm.base.BaseRepository

interface IContactInfoRepository : BaseRepository {
    val contactInfoEvent: ObservableBoolean
    val displaySlotId: ObservableInt
    val firstLineContent: LocalObservableField<String>
    val secondLineContent: LocalObservableField<String>
    val thirdLineContent: LocalObservableField<String>
    val fifthContent: LocalObservableField<String>
    val markContent: LocalObservableField<String>

    /**
     * The parameter is nullable, so a null call is an accepted input.
     */
    fun updateContactInfo(call: Call?)

    fun addContactInfoCallBack()

    fun removeContactInfoCallBack()

    /**
     * Shows the text in a toast; a null offset keeps the toast's default position.
     */
    fun toastForContact(content: String, offset: Int?)
}
