/*
 * Builds the call card text from the call's ContactCacheEntry and pushes it to an UpdateUi in one
 * pass. Every line is set on each call, with null where there is nothing to show, so text left
 * from an earlier contact is overwritten. isYellowPageNumber decides whether a business name
 * stands in for a missing contact name. The hide setting is read once and applied to the number,
 * the name and the mark alike.
 */
package com.android.incallui.oplus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.incallui.Call;
import com.android.incallui.ContactInfoCache;
import com.android.incallui.OplusPhoneUtils;
import com.android.incallui.oplus.share.YellowPageInfo;

/**
 * Turns a call's contact facts into the lines of a call card.
 */
public class OplusCallCardInfoUtils {

    /** Where the call card lines go. */
    public interface UpdateUi {
        void setFirstLineContent(String text, boolean isAlwaysHideNumber);

        void setSecondLineContent(String numberTypeLabel, int slotId, boolean showLabelLeft,
                boolean showLabelRight);

        void setSecondLineMarkContent(String text);

        void setThirdLineText(String label, String detail, String leftRightAlign, int callType);

        void setFifthLineText(String text);
    }

    /** A number known to the yellow pages and not saved as a contact. */
    public static boolean isYellowPageNumber(ContactInfoCache.ContactCacheEntry contactInfo,
            String number, Context context) {
        if (contactInfo == null || contactInfo.yellowPageInfo == null || TextUtils.isEmpty(number)) {
            return false;
        }
        // person_id <= 0 marks an unsaved number. For example, person_id 0 with mName "Acme" gives
        // true, while person_id 12 gives false even with a yellow-page name.
        return contactInfo.person_id <= 0 && !TextUtils.isEmpty(contactInfo.yellowPageInfo.mName);
    }

    /**
     * Fills the card lines from the call's contact: first the name (else the number), second the
     * number under a name with the SIM slot, the mark, third the location, fifth the company.
     */
    public static void handleContactCacheEntry(Context context, Call call, UpdateUi updateUi,
            boolean isFloatingWindow) {
        if (call == null || updateUi == null) {
            return;
        }
        ContactInfoCache.ContactCacheEntry entry = call.getContactInfo();
        // The entry's number is preferred. With no entry, or an empty number in it, the call's own
        // number is used.
        String number = entry != null && !TextUtils.isEmpty(entry.number) ? entry.number : call.getNumber();
        String name = entry != null ? entry.name : null;
        YellowPageInfo yellowPageInfo = entry != null ? entry.yellowPageInfo : null;
        if (TextUtils.isEmpty(name) && isYellowPageNumber(entry, number, context)) {
            // yellowPageInfo is non-null here, because isYellowPageNumber returns true only when
            // entry.yellowPageInfo is set.
            name = yellowPageInfo.mName;
        }
        int hideSetting = OplusPhoneUtils.getNumberHideSettings(context);
        String shownNumber = OplusPhoneUtils.getNumberMaskedStr(number, hideSetting);
        boolean hasName = !TextUtils.isEmpty(name);
        updateUi.setFirstLineContent(hasName ? OplusPhoneUtils.getHidedNumberInName(name, hideSetting, context)
                : shownNumber, false);
        // With a name, the number moves to the second line. Without one, the number is already the
        // first line and the second line gets null. For example, an empty name and no yellow page
        // put the shown number first and null second.
        updateUi.setSecondLineContent(hasName ? shownNumber : null, call.getSlotId(), false, false);
        // The mark is shown whenever yellow-page info exists, even for a saved contact.
        updateUi.setSecondLineMarkContent(yellowPageInfo != null
                ? OplusPhoneUtils.getHidedNumberInName(yellowPageInfo.mMarkInfo, hideSetting, context) : null);
        String location = entry != null && OplusPhoneUtils.needShowLocation(context) ? entry.location : null;
        updateUi.setThirdLineText(location, null, null, call.getVideoState());
        updateUi.setFifthLineText(entry != null ? entry.company : null);
    }
}
