/*
 * Holds the per-call contact data the in-call UI shows, plus the contact-type constants that go
 * with it.
 */
package com.android.incallui;

import com.android.incallui.oplus.share.YellowPageInfo;

/**
 * What is known of the contact behind a call's number.
 */
public class ContactInfoCache {

    /** Contact types; VIP contacts are marked on the call card. */
    public static class ContactType {
        public static final int NORMAL = 0;
        public static final int VIP = 1;

        public static boolean isVipContact(int contactType) {
            // Only VIP (1) counts; NORMAL and any other value do not.
            return contactType == VIP;
        }
    }

    public static class ContactCacheEntry {
        public String number;
        public String location;
        public boolean isVoiceMail;
        /**
         * -1 until a contact id is set.
         */
        public long person_id = -1;
        public String name;
        public Object photo;
        public String company;
        public int contactType = ContactType.NORMAL;
        public YellowPageInfo yellowPageInfo;
        public boolean isWhiteListNumber;
        public boolean isShowFdnName;
        public String fdnName;
    }
}
