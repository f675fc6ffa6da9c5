// Stand-in for the in-call module's system dependencies: the current country from the network,
// else the SIM, else the locale.
package com.internal_dependency;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class InternalSdkDepends {
    public static final InternalSdkDepends sInstance = new InternalSdkDepends();

    public String getCurrentCountryIso(Context context) {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        String iso = telephony != null ? telephony.getNetworkCountryIso() : null;
        if (TextUtils.isEmpty(iso) && telephony != null) {
            iso = telephony.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.ROOT);
    }
}
