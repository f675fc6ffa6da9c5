/*
 * Exposes contact-info state and actions for the incoming floating window by forwarding to an
 * IContactInfoRepository. The slot id, line contents, mark and event properties are taken from the
 * repository once, at construction. The callback add, update and remove actions and the toast
 * action are UseCase wrappers that pass their arguments through unchanged.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.usecase

import com.android.incallui.Call
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.interactor.UseCase2
import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IContactInfoRepository

/**
 * Use Cases : Contact Info
 */
class ContactInfoUseCases(
    repository: IContactInfoRepository
) : BaseUseCases(repository) {

    val contactInfoEvent = repository.contactInfoEvent
    val displaySlotId = repository.displaySlotId
    val firstLineContent = repository.firstLineContent
    val secondLineContent = repository.secondLineContent
    val thirdLineContent = repository.thirdLineContent
    val fifthContent = repository.fifthContent
    val markContent = repository.markContent
    /**
     * Adding and removing the callback are separate forwards, and nothing here pairs them or stops
     * a second add.
     */
    val addContactInfoCallBack = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.addContactInfoCallBack()
    }
    val updateContactInfo = object : UseCase1<Call?, Unit>() {
        override fun run(call: Call?): Unit =
            repository.updateContactInfo(call)
    }
    val removeContactInfoCallBack = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.removeContactInfoCallBack()
    }
    val toastForContact = object : UseCase2<String, Int?, Unit>() {
        override fun run(toastContent: String, callState: Int?): Unit =
            repository.toastForContact(toastContent, callState)
    }

}
