/*
 * Turns an in-call Call into the CallInfo object that the clean layer hands to the UI. convert
 * reads the number, formats it and picks an optional location, then builds contact, mark and FDN
 * parts from the call's contact info. Once the CallInfo exists, hideNumberForSettings rewrites the
 * name fields in those parts and the display number in place, using the user's number-hide
 * setting. Only after that is a left-to-right mark put in front of the display number. The object
 * holds no fields, so each convert call stands alone.
 */
package com.android.incallui.clean.data.convert

import android.telephony.PhoneNumberUtils
import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.ContactInfoCache
import com.android.incallui.OplusFeatureOption
import com.android.incallui.OplusInCallApp
import com.android.incallui.OplusPhoneUtils
import com.android.incallui.R
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.ContactInfo
import com.android.incallui.clean.domain.bean.FDNInfo
import com.android.incallui.clean.domain.bean.MarkInfo
import com.android.incallui.oplus.share.YellowPageInfo
import com.android.incallui.oplus.utils.OplusCallCardInfoUtils
import com.android.incallui.oplus.utils.OplusInterceptUtils
import com.internal_dependency.InternalSdkDepends
import java.util.regex.Pattern

object CallInfoConverter {

    fun convert(call: Call?): CallInfo? {

        if (call == null) {
            return null
        }

        val context = OplusInCallApp.getAppContext()

        val phoneNumber = call.number
        // The number to show comes from the contact info when it has one, otherwise the raw call
        // number.
        val number: String = call.contactInfo.number ?: call.number
        val displayNumber = getFormatNumber(number)
        val location: String? = call.contactInfo?.location
        // The location is kept only when the location setting allows it and it is neither of the
        // two unknown strings; otherwise it is an empty string, which also makes the family check
        // below return false.
        val locationNumber = if (OplusPhoneUtils.needShowLocation(context)
                && location != context.getString(R.string.unknown)
                && location != context.getString(R.string.oplusUnknown)
        ) {
            location
        } else {
            ""
        }

        val contactInfo = buildContactInfo(call)
        val markInfo = buildMarkInfo(call)
        val isCdmaPhoneActive = CallList.getInstance().oplusCallList().isCdmaPhoneActive
        val isEmergencyCall = call.isEmergencyCall

        val fdnInfo = buildFDNInfo(call)
        val id = call.id
        val slotId = call.slotId

        // The family check uses the raw call number, not the contact number chosen above.
        val isFamilyNumber = isFamilyOrCornetGroupNumber(phoneNumber, locationNumber)
        val isVoiceMail = call.contactInfo?.isVoiceMail ?: false

        // This converter always sets the penetrated-incoming-call and whitelist flags to false.
        val callInfo = CallInfo(
            id,
            phoneNumber,
            displayNumber,
            locationNumber,
            slotId,
            contactInfo,
            markInfo,
            fdnInfo,
            isCdmaPhoneActive,
            isEmergencyCall,
            isPenetratedIncomingCall = false,
            isVoiceMail,
            isFamilyNumber,
            isWhiteList = false
        )
        // Masking must run before the mark is added, so it sees the formatted number alone; the
        // mark then keeps the digits in left-to-right order in right-to-left layouts.
        hideNumberForSettings(callInfo)
        if (!callInfo.displayNumber.isNullOrEmpty()) {
            callInfo.displayNumber = "\u200e" + callInfo.displayNumber
        }
        return callInfo
    }

    /**
     * 判断是否为亲情通/师徒卡的号码
     */
    private fun isFamilyOrCornetGroupNumber(phoneNumber: String?, locationNumber: String?): Boolean {
        // Under the CMCC test flag, no number counts as a family or cornet group number.
        if (OplusFeatureOption.OPLUS_CMCC_TEST) {
            return false
        }

        // The number lookup is reached only when a location is being shown.
        return !locationNumber.isNullOrEmpty() && OplusInterceptUtils.isFamilyOrCornetGroupNumber(
            phoneNumber
        )
    }

    private fun buildContactInfo(call: Call?): ContactInfo? {
        call?.contactInfo?.let {
            return ContactInfo(
                it.person_id, it.name, it.photo, it.company,
                ContactInfoCache.ContactType.isVipContact(it.contactType)
            )
        }
        return null
    }

    private fun buildMarkInfo(call: Call?): MarkInfo? {
        // Without contact info or yellow page data, no MarkInfo is built at all.
        val contactInfo = call?.contactInfo ?: return null
        val yellowPageInfo = contactInfo.yellowPageInfo ?: return null

        var phoneInfo: String? = null
        // The yellow page name is shown only when this number counts as a yellow page number.
        if (OplusCallCardInfoUtils.isYellowPageNumber(
                contactInfo,
                call.number,
                OplusInCallApp.getAppContext()
            )
        ) {
            phoneInfo = contactInfo.yellowPageInfo.mName
        }

        // Whitelisted numbers get no anti-fraud text.
        var antiText: String? = if (contactInfo.isWhiteListNumber) {
            null
        } else {
            yellowPageInfo.mAntiFraudCenterNumber
        }

        val markInfoPair = buildMarkInfoPair(yellowPageInfo)
        return MarkInfo(yellowPageInfo.mPhoto, phoneInfo, markInfoPair, antiText)
    }

    private fun buildMarkInfoPair(info: YellowPageInfo): Pair<String, String>? {
        val entity = info.mMarkInfo
        val counter = info.mMarkInfoCounter

        // A pair is returned whenever either side has text, so one side may still be empty.
        if (entity.isNullOrEmpty() && counter.isNullOrEmpty()) {
            return null
        }

        return Pair(info.mMarkInfo, info.mMarkInfoCounter)
    }

    private fun buildFDNInfo(call: Call?): FDNInfo? {
        val fdnName = call?.contactInfo?.let {
            // FDN info exists only when the show flag is set and the FDN name is non-empty.
            if (it.isShowFdnName && !it.fdnName.isNullOrEmpty()) {
                FDNInfo(it.fdnName)
            } else {
                null
            }
        }
        return fdnName
    }

    /**
     * Strips spaces and dashes, then formats the number for the current country.
     */
    private fun getFormatNumber(phoneNumber: String?): String? {
        // Example: "138 0013-8000" becomes "13800138000" before being formatted with the current
        // country ISO; null or empty input is returned as it is.
        return if (!phoneNumber.isNullOrEmpty()) {
            var realNumber = phoneNumber
            val pattern = Pattern.compile(" ")
            val matcher = pattern.matcher(realNumber)
            realNumber = matcher.replaceAll("")
            val pattern1 = Pattern.compile("-")
            val matcher1 = pattern1.matcher(realNumber)
            realNumber = matcher1.replaceAll("")
            PhoneNumberUtils.formatNumber(
                realNumber,
                null,
                InternalSdkDepends.sInstance.getCurrentCountryIso(OplusInCallApp.getAppContext())
            )
        } else {
            phoneNumber
        }
    }

    // Masks numbers according to the number-hide setting
    private fun hideNumberForSettings(callInfo: CallInfo?) {
        if (callInfo == null) {
            return
        }
        val context = OplusInCallApp.getAppContext()
        var setting =
            OplusPhoneUtils.getNumberHideSettings(context)
        // A setting of 0 leaves the names untouched, but the display number below is still passed
        // through masking.
        if (setting != 0) {
            callInfo.contactInfo?.apply {
                this.name = OplusPhoneUtils.getHidedNumberInName(
                    callInfo.contactInfo?.name,
                    setting,
                    context
                )
            }
            callInfo.markInfo?.apply {
                this.yellowPageInfo = OplusPhoneUtils.getHidedNumberInName(
                    callInfo.markInfo!!.yellowPageInfo,
                    setting,
                    context
                )
                // Only the first element of the pair, the mark text, is masked; the counter is
                // kept as it is.
                this.markInfo = this.markInfo?.let {
                    it.copy(first = OplusPhoneUtils.getHidedNumberInName(it.first, setting, context))
                }
                this.fraudInfo = OplusPhoneUtils.getHidedNumberInName(
                    callInfo.markInfo!!.fraudInfo,
                    setting,
                    context
                )
            }
            callInfo.fdnInfo?.apply {
                this.name = OplusPhoneUtils.getHidedNumberInName(
                    callInfo.fdnInfo?.name,
                    setting,
                    context
                )
            }
        }
        // This runs for every setting value, including 0, so the display number always goes
        // through getNumberMaskedStr.
        callInfo.displayNumber = OplusPhoneUtils.getNumberMaskedStr(
            callInfo.displayNumber,
            setting
        )
    }
}
