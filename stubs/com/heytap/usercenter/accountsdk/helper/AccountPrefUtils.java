// Stand-in for the account SDK's user-info cache in shared preferences (JSON).
package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;

public class AccountPrefUtils {
    private static final String PREFS = "account_user_info";

    public static BasicUserInfo getUserInfo(Context context, String key) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, BasicUserInfo.class);
    }

    public static void saveUserInfo(Context context, String key, BasicUserInfo info) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(info)).apply();
    }
}
