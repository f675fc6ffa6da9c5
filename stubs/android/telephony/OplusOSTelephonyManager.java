// Stand-in for the vendor's hidden telephony manager: the own number of a SIM slot's subscription
// and whether the slot holds a card, from the platform TelephonyManager.
package android.telephony;

import android.content.Context;

public class OplusOSTelephonyManager {
    private final TelephonyManager telephony;

    private OplusOSTelephonyManager(Context context) {
        telephony = context.getSystemService(TelephonyManager.class);
    }

    public static OplusOSTelephonyManager getDefault(Context context) {
        return new OplusOSTelephonyManager(context);
    }

    public String getLine1NumberGemini(int slotIndex) {
        int subId = SubscriptionManager.getSubscriptionId(slotIndex);
        try {
            return telephony == null || subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID
                    ? null : telephony.createForSubscriptionId(subId).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public boolean isSimInsert(int slotIndex) {
        if (telephony == null) {
            return false;
        }
        int state = telephony.getSimState(slotIndex);
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
