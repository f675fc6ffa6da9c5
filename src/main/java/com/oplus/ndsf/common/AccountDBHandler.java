/*
 * Reads the account status from a content provider and maps it to an AccountEnum.State. It can
 * also watch that provider so a callback gets the freshly queried state after each change.
 * queryState and the observer's onChange use the same mapping, so both report states the same way.
 */
package com.oplus.ndsf.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class AccountDBHandler {
    private static final String TAG = "AccountDBHandler";
    /**
     * Process-wide flag that limits registration to one time; observer() sets it before it
     * registers.
     */
    private static final AtomicBoolean isObserver = new AtomicBoolean(false);

    public static AccountEnum.State queryState(ContentResolver resolver, Uri uri) {
        return getDBState(resolver,uri);
    }

    /**
     * A null cursor, an empty result or any exception gives LOGOUT. A first row whose
     * accountStatus parses to 0 or more gives LOGIN, while a negative value or a missing column
     * leaves IDLE. For example, "3" maps to LOGIN and "-1" to IDLE, and a non-numeric or null
     * value throws from parseInt and becomes LOGOUT. Only the first row is read.
     */
    private static AccountEnum.State getDBState(ContentResolver resolver,Uri uri){
        AccountEnum.State DBState = AccountEnum.State.IDLE;
        try {
            BaseLogger.i(TAG,"query [" + uri + "] ...");
            Cursor c = resolver.query(uri, null, null, null, null);
            if (c != null) {

                if (c.moveToFirst()) {
                    int DB_NAME_COLUMN = c.getColumnIndex("accountStatus");
                    if (DB_NAME_COLUMN >= 0) {
                        int mAccountStatus = Integer.parseInt(c.getString(DB_NAME_COLUMN));
                        // a negative status means kick off and is ignored; any other status counts as login
                        if (mAccountStatus < 0) {//user kick off
                            BaseLogger.i(TAG, "query KICKOFF do nothing");
                        } else {
                            DBState = AccountEnum.State.LOGIN;
                        }
                    }
                } else {
                    // db count is 0
                    BaseLogger.i(TAG,"db count = 0 logout");
                    DBState = AccountEnum.State.LOGOUT;
                }

                c.close();
            }else {
                BaseLogger.i(TAG,"query null...");
                DBState = AccountEnum.State.LOGOUT;
            }
        } catch (Exception e) {
            BaseLogger.i(TAG,"query Exception...");
            DBState = AccountEnum.State.LOGOUT;
            ExceptionHelper.printException(e);
        }
        return DBState;
    }

    /**
     * Only the first call registers; later calls return at once, so their callbacks are never
     * attached.
     */
    public static synchronized void observer(Context context, AccountDbCallback callback) {
        if (isObserver.get()) {
            return;
        }
        isObserver.set(true);

        BaseLogger.i(TAG,"begin observer account data");
        try {
            // notifyForDescendants is true, so changes below the provider root, such as the status
            // table, also arrive. The handler is bound to the main looper, so each onChange and
            // its provider query run on the main thread.
            context.getContentResolver().registerContentObserver(
                    Uri.parse(AccountEnum.DBUri), true,
                    new ContentObserver(new Handler(Looper.getMainLooper())) {
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            BaseLogger.i(TAG, "db has changed ...");
                            // Queries the URI reported with the change, not a fixed table URI.
                            AccountEnum.State state = queryState(context.getContentResolver(), uri);
                            BaseLogger.i(TAG, "state = " + state.name());
                            if (callback != null) {
                                BaseLogger.i(TAG, "begin onChanged notify ...");
                                callback.onChanged(state);
                            }

                        }
                    });
        } catch (Exception e) {
            ExceptionHelper.printException(e);
        }
    }
}
