/*
 * Wraps a CallList and answers, for its active call, whether that call's subscription runs on a
 * CDMA phone.
 */
package com.android.incallui;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Facts about the call list that depend on the phone the calls run on.
 */
public class OplusCallList {
    private final CallList mCallList;

    OplusCallList(CallList callList) {
        mCallList = callList;
    }

    /** True when the active call runs on a CDMA phone. */
    public boolean isCdmaPhoneActive() {
        Call call = mCallList.getActiveCall();
        Context context = OplusInCallApp.getAppContext();
        // No active call, or no app context yet, reads as not CDMA rather than failing.
        if (call == null || context == null) {
            return false;
        }
        // The call's slot is mapped to a subscription id; a slot with no subscription gives an
        // invalid id, which again reads as not CDMA.
        int subId = SubscriptionManager.getSubscriptionId(call.getSlotId());
        if (!SubscriptionManager.isValidSubscriptionId(subId)) {
            return false;
        }
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        // The manager is narrowed to that subscription, so the phone type is that of the call's
        // SIM rather than the default one.
        return telephonyManager != null && telephonyManager.createForSubscriptionId(subId)
                .getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }
}
