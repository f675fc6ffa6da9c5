/*
 * Checks what the application's start leaves behind under Robolectric: the created application is
 * OplusFenleViaApp and is also held in FenleViaApp.instance, AccountAuthProvider is the account
 * status callback, and ShellInCallApp is registered in ComponentRegistry. It also checks that a
 * message row left in state 1 is later marked failed by work on BackgroundWorkHandler's looper.
 */
package com.oplus.fenlevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import accountauth.AccountAuthProvider;
import app.account3.AccountStatusMonitor;
import app.audio.BackgroundWorkHandler;
import app.conversation2.FenleViaApp;
import app.fenlevia.network.ObnoNixUris;
import app.registry.ComponentRegistry;
import com.android.store_incallui.ShellInCallApp;
import java.time.Duration;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OplusFenleViaAppTest {

    @Test
    public void startChoosesAccountStartsShellAndFailsStuckDrafts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OplusFenleViaApp);
        assertTrue(FenleViaApp.instance.get() instanceof OplusFenleViaApp);
        assertTrue(AccountStatusMonitor.callback instanceof AccountAuthProvider);
        Object shell = ComponentRegistry.INSTANCE.getInstances().get(JvmClassMappingKt.getKotlinClass(Application.class));
        assertTrue(shell instanceof ShellInCallApp);

        ContentValues draft = new ContentValues();
        draft.put("state", 1);
        // The row is dated two minutes (120 000 ms) back rather than now, so it is already old
        // when the app's check sees it.
        draft.put("timestamp", System.currentTimeMillis() - 120_000L);
        Uri uri = app.getContentResolver().insert(ObnoNixUris.MessagesUris.MESSAGES_URI, draft);
        // The check runs on BackgroundWorkHandler's looper, and advancing that looper's clock by
        // 100 ms lets the queued work run.
        shadowOf(BackgroundWorkHandler.handler.getLooper()).idleFor(Duration.ofMillis(100));

        // Reads the same row back by the id parsed from the URI returned by the insert.
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                new String[] {"state", "result_code"}, "_id=?", new String[] {String.valueOf(ContentUris.parseId(uri))}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(-1, c.getInt(0));
            assertEquals(-7, c.getInt(1));
        }
    }
}
