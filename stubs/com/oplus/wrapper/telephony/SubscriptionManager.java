// Stand-in for the vendor's telephony wrapper: the subscription ids of a SIM slot, from the
// platform SubscriptionManager.
package com.oplus.wrapper.telephony;

public class SubscriptionManager {
    public static int[] getSubId(int slotIndex) {
        int subId = android.telephony.SubscriptionManager.getSubscriptionId(slotIndex);
        return subId == android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : new int[] {subId};
    }
}
