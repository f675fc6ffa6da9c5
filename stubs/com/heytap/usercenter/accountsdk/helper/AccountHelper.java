// Stand-in for the account SDK's helper over the account app installed on the device.
package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

public class AccountHelper {
    private static final String OPEN_PROVIDER = "com.usercenter.authorities.provider.open";

    private static String accountPackage(Context context) {
        if (context == null) {
            return null;
        }
        ProviderInfo info = context.getPackageManager().resolveContentProvider(OPEN_PROVIDER, 0);
        return info == null ? null : info.packageName;
    }

    public static int getUserCenterVersionCode(Context context) {
        String pkg = accountPackage(context);
        if (pkg == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return (int) info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNewAccountPackage(Context context) {
        return false;
    }

    public static boolean isOPSAccountPackage(Context context) {
        return false;
    }

    public static Intent getUserCenterIntent(Context context) {
        String pkg = accountPackage(context);
        return pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
    }
}
