/*
 * Checks OplusBlackListUtils.queryBlackListPhoneProvider against a fake blacklist provider
 * registered under the "blacklist" authority. The fake records the last URI it was asked for and
 * answers with one block_reason row. The test can therefore see both how the number was cleaned
 * into the URI and how the returned reason maps to the boolean result.
 */
package com.android.incallui.oplus.share.blackList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OplusBlackListUtilsTest {

    /** The system blacklist: "<number>" rows give the block reason kept for it. */
    public static class BlackList extends ContentProvider {
        /**
         * Static so the test method can read the URI after the utility's query has returned.
         */
        static Uri lastUri;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            lastUri = uri;
            MatrixCursor cursor = new MatrixCursor(new String[] {"block_reason"});
            // The reason is 3 when the number in the last path segment starts with 135 and 1
            // otherwise; the test expects true only in the 3 case.
            cursor.addRow(new Object[] {uri.getLastPathSegment().startsWith("135") ? 3 : 1});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onlyWhiteListedNumbersAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        // No provider is registered under the authority yet, so the lookup cannot find a reason
        // and must report false.
        assertFalse(OplusBlackListUtils.queryBlackListPhoneProvider(app, "13500000000"));

        Robolectric.setupContentProvider(BlackList.class, "blacklist");
        // The expected URI shows the cleaning the test requires: spaces dropped and everything
        // from the first comma or semicolon cut off, leaving 13500000000.
        assertTrue(OplusBlackListUtils.queryBlackListPhoneProvider(app, "135 0000 0000,1357;1357"));
        assertEquals("content://blacklist/bl_list/black_or_area/13500000000", BlackList.lastUri.toString());
        assertFalse(OplusBlackListUtils.queryBlackListPhoneProvider(app, "5550100"));
        // A null number must also give false rather than throw.
        assertFalse(OplusBlackListUtils.queryBlackListPhoneProvider(app, null));
    }
}
