// Stand-in for the account SDK's start-up content provider: answers the SDK's cache calls
// SAVE / LOAD / CLEAR_CACHE (arg = file name, extras EXTRA_SP_KEY / EXTRA_SP_VALUE, answer in
// EXTRA_RESULT) from the app's private shared preferences.
package com.heytap.usercenter.accountsdk.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class UCAccountSDKInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String fileName, Bundle extras) {
        if (getContext() == null || fileName == null) {
            return null;
        }
        SharedPreferences prefs = getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String key = extras == null ? null : extras.getString("EXTRA_SP_KEY");
        Bundle result = new Bundle();
        switch (method) {
            case "SAVE":
                result.putBoolean("EXTRA_RESULT", key != null
                        && prefs.edit().putString(key, extras.getString("EXTRA_SP_VALUE")).commit());
                return result;
            case "LOAD":
                result.putString("EXTRA_RESULT", key == null ? null : prefs.getString(key, null));
                return result;
            case "CLEAR_CACHE":
                SharedPreferences.Editor editor = prefs.edit();
                result.putBoolean("EXTRA_RESULT", (key == null ? editor.clear() : editor.remove(key)).commit());
                return result;
            default:
                return super.call(method, fileName, extras);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
