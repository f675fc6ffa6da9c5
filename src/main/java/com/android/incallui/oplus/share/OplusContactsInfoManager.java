/*
 * Process-wide singleton that refreshes the ContactCacheEntry of a call held in CallList and then
 * notifies the single registered floating window callback. The static entry points find the call
 * by id or by number: one runs a contacts lookup and one only replaces the cached name. Every path
 * that reaches a call ends in notifyContactInfoComplete. Lookups query the contacts provider
 * synchronously on the calling thread.
 */
package com.android.incallui.oplus.share;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.ContactInfoCache;
import com.android.incallui.Log;
import com.android.incallui.OplusInCallApp;
import com.android.incallui.oplus.incomingfloatingwindow.protocol.FloatingWindowContactInfoCallback;

/**
 * Looks up the contacts behind the calls' numbers and tells the floating window when a lookup is
 * done.
 */
public class OplusContactsInfoManager {
    private static final String TAG = "OplusContactsInfoManager";
    private static final OplusContactsInfoManager sInstance = new OplusContactsInfoManager();

    private FloatingWindowContactInfoCallback mFloatingWindowContactInfoCallback;

    public static OplusContactsInfoManager getInstance() {
        return sInstance;
    }

    public void setFloatingWindowContactInfoCallback(FloatingWindowContactInfoCallback callback) {
        // Only one callback is kept: setting another replaces it, and null stops notifications.
        mFloatingWindowContactInfoCallback = callback;
    }

    /** Looks up the contact of the call with this id again. */
    public static void updateContactInfo(OplusContactsInfoManager manager, String callId) {
        Call call = CallList.getInstance().getCallById(callId);
        // An unknown id does nothing, not even a notification.
        if (call != null) {
            manager.lookUp(call);
        }
    }

    /** The call with this id now goes by this name. */
    public static void updateContactInfo(OplusContactsInfoManager manager, String callId, String name) {
        Call call = CallList.getInstance().getCallById(callId);
        if (call != null) {
            // The name is written straight into the cached entry with no contacts query.
            call.getContactInfo().name = name;
            manager.notifyContactInfoComplete();
        }
    }

    /** Looks up the contact of the call with this number. */
    public static void showContactInfo(OplusContactsInfoManager manager, String number) {
        for (Call call : CallList.getInstance().getCalls()) {
            // Every call with this number is looked up, and each lookup notifies; a null number
            // matches none.
            if (number != null && number.equals(call.getNumber())) {
                manager.lookUp(call);
            }
        }
    }

    private void lookUp(Call call) {
        Context context = OplusInCallApp.getAppContext();
        ContactInfoCache.ContactCacheEntry entry = call.getContactInfo();
        // The number is stored before the query, so the entry carries it even when nothing is
        // found.
        entry.number = call.getNumber();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(call.getNumber()));
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Indexes 0, 1 and 2 follow the projection order above. Only the first matching
                // row is used, and with no match the entry's other fields stay as they were.
                entry.person_id = cursor.getLong(0);
                entry.name = cursor.getString(1);
                String photo = cursor.getString(2);
                entry.photo = photo != null ? Uri.parse(photo) : null;
            }
        } catch (RuntimeException e) {
            // A failed query is only logged; the notification below still runs.
            Log.w(TAG, "lookUp failed: " + e.getMessage());
        }
        notifyContactInfoComplete();
    }

    private void notifyContactInfoComplete() {
        // The field is read once, so the null check and the call use the same callback even if it
        // is replaced meanwhile.
        FloatingWindowContactInfoCallback callback = mFloatingWindowContactInfoCallback;
        if (callback != null) {
            callback.onContactInfoComplete();
        }
    }
}
