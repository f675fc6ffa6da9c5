/*
 * Robolectric tests for the app's content provider, plus static helpers that other test classes
 * reuse. Texts, pictures and call records are delivered through ContentResolver.call as the radio
 * service would, each bundle built by incoming. The work then finishes on the receive executor, so
 * lastMessageAfterReceive and awaitNotification wait for that executor before reading the newest
 * message row or the posted notification. State kept per process (FileProvider roots, the cached
 * SMS support answer and the receiver flag) is cleared before and after every test. Tests that
 * check notifications call enableSms first.
 */
package com.oplus.fenlevia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import app.account.AccountSupport;
import app.fenlevia.network.MessageReceiver;
import app.fenlevia.network.ObnoNixUris;
import app.fenlevia.util.ObnoNixPrefs;
import app.handler.NotificationHandler;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixCallLogProviderTest {

    /** FileProvider keeps its roots per process; each test here has its own files folder. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches FileProvider's private static sCache map. Clearing it drops roots
        // resolved against an earlier test's files folder, so URIs map to the current one.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Runs in the same Before and After hooks, so every test starts and ends with no cached
        // support answer.
        resetSmsSupport();
    }

    /** The host's telecom app declares network-less SMS support and the user agreed to policy 2. */
    public static void enableSms(Application app) throws Exception {
        // Reset first, so a support answer cached before this call is not reused.
        resetSmsSupport();
        ApplicationInfo telecom = new ApplicationInfo();
        telecom.packageName = "com.android.server.telecom";
        telecom.metaData = new Bundle();
        telecom.metaData.putBoolean("support_beacon_link_v2", true);
        PackageInfo info = new PackageInfo();
        info.packageName = telecom.packageName;
        info.applicationInfo = telecom;
        // Installing into the shadow package manager makes the package and its meta-data visible
        // to lookups by name.
        shadowOf(app.getPackageManager()).installPackage(info);
        Settings.System.putString(app.getContentResolver(), "com.oplus.fenlevia.nl_version2", "2");
    }

    /** The support answer and the mark-read receiver are kept per process; each test is a fresh process. */
    public static void resetSmsSupport() throws Exception {
        java.lang.reflect.Field cached = OplusObnoNixManager.class.getDeclaredField("isObnoNixSmsEnabled");
        cached.setAccessible(true);
        // Setting the static field to null leaves no stored answer, so the next support check
        // starts from nothing.
        cached.set(null, null);
        // Marks the mark-read receiver as not registered, so a test does not inherit a
        // registration made in an earlier one.
        NotificationHandler.Companion.setReceiverRegistered(false);
    }

    /**
     * Builds the bundle the provider's calls read for a message from a peer: the type, a fixed
     * timestamp, the device id, the name "Peer " plus the id, a fixed MAC, and one phone number
     * derived from the id.
     */
    public static Bundle incoming(int type, String deviceId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putLong("timestamp", 1_700_000_000_000L);
        b.putString("device_id", deviceId);
        b.putString("device_name", "Peer " + deviceId);
        b.putString("device_mac", "02:00:00:00:00:01");
        // One number a device: the sender and participant caches outlive each test's database.
        b.putStringArrayList("number", new ArrayList<>(Arrays.asList("555" + (1000 + Math.abs(deviceId.hashCode()) % 9000))));
        return b;
    }

    /** Waits for the receive executor, then for the notification posted from IO to the main thread. */
    public static Notification awaitNotification(Application app, long conversationId) throws Exception {
        // get() blocks until the empty task submitted to the receive executor has run.
        MessageReceiver.executor.submit(() -> { }).get();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Polls up to 300 times, about three seconds with the 10 ms sleeps. Each round runs
        // pending main-thread work, then looks the notification up by the fixed tag and the
        // conversation id cast to int. Returns null if nothing appears, which callers use to
        // assert that nothing was posted.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(nm).getNotification(NotificationHandler.NL_NOTIFICATION_TAG_V2, (int) conversationId);
            if (n != null) {
                return n;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Id, conversation id and read flag of the newest message once the receive executor is idle. */
    public static long[] lastMessageAfterReceive(Application app) throws Exception {
        // Same executor wait as in awaitNotification, so the message stored by the receive work is
        // there before the query.
        MessageReceiver.executor.submit(() -> { }).get();
        ContentResolver cr = app.getContentResolver();
        // Sorting by _id descending puts the newest message first; the assertion fails the test
        // when the table is empty.
        try (Cursor c = cr.query(ObnoNixUris.MessagesUris.MESSAGES_URI, new String[] {"_id", "conversation_id", "read"},
                null, null, "_id DESC")) {
            assertTrue(c.moveToFirst());
            return new long[] {c.getLong(0), c.getLong(1), c.getLong(2)};
        }
    }

    /**
     * Reads one column of one message as a string. It returns null when no row has that id, as
     * after a delete.
     */
    private static String value(Application app, long messageId, String column) {
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                new String[] {column}, "_id=?", new String[] {String.valueOf(messageId)}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void receivedTextIsStoredAndNotifiedWithReplyDeleteAndMarkRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        enableSms(app);
        Bundle text = incoming(1, "dev-a1");
        text.putString("content", "hello");
        // Delivers the text through the provider's notifyMessageReceived call, the same path the
        // radio service uses.
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, text);
        long[] row = lastMessageAfterReceive(app);
        // The received text is expected to carry source "1" (the outgoing call below gets "0") and
        // read flag 1.
        assertEquals("1", value(app, row[0], "source"));
        assertEquals(1, row[2]);
        // The entry row for this conversation id carries the latest content, the participant's
        // name and the unread count.
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.ConversationsEntriesUris.CONVERSATIONS_ENTRIES_URI,
                new String[] {"m_content", "p_name", "c_unread_count"}, "c_id=?", new String[] {String.valueOf(row[1])}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("hello", c.getString(0));
            assertEquals("Peer dev-a1", c.getString(1));
            assertEquals(1, c.getInt(2));
        }
        // The notification must have three actions. The first opens MessageActivity with the
        // conversation id appended to its data URI, and the title includes the peer's name.
        Notification n = awaitNotification(app, row[1]);
        assertNotNull(n);
        assertEquals(3, n.actions.length);
        android.content.Intent reply = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.oplus.fenlevia.conversation.ui.MessageActivity", reply.getComponent().getClassName());
        assertEquals(row[1], android.content.ContentUris.parseId(reply.getData()));
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).contains("Peer dev-a1"));
    }

    @Test
    public void aTextFromAPeerThatSharesNoNumberIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This test skips enableSms, and the number list holds only the duplicated string
        // "invalid". The text must still be stored.
        Bundle text = incoming(1, "dev-a2");
        text.putStringArrayList("number", new ArrayList<>(Arrays.asList("invalid", "invalid")));
        text.putString("content", "no number");
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, text);
        assertEquals("no number", value(app, lastMessageAfterReceive(app)[0], "content"));
    }

    @Test
    public void callRecordsAreStoredAndOnlyMissedCallsNotify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        enableSms(app);
        // Call records are built with type 0 and sent through recordCallMessage. Each record below
        // uses its own device id, and each check reads back the row and conversation of the record
        // just stored.
        Bundle answered = incoming(0, "dev-c1");
        answered.putInt("call_type", 1);
        answered.putInt("duration", 30);
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "recordCallMessage", null, answered);
        long[] row = lastMessageAfterReceive(app);
        // Call type 1 with a duration posts no notification for its conversation.
        assertNull(awaitNotification(app, row[1]));

        Bundle missed = incoming(0, "dev-c2");
        missed.putInt("call_type", 3);
        // For call type 3 the ringing time ends up in the duration column (12 here), and a
        // notification is posted.
        missed.putInt("ringing_time", 12);
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "recordCallMessage", null, missed);
        long[] missedRow = lastMessageAfterReceive(app);
        assertEquals("12", value(app, missedRow[0], "duration"));
        assertNotNull(awaitNotification(app, missedRow[1]));

        Bundle outgoing = incoming(0, "dev-c3");
        outgoing.putInt("call_type", 2);
        outgoing.putInt("duration", 40);
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "recordCallMessage", null, outgoing);
        long[] outRow = lastMessageAfterReceive(app);
        // Call type 2 is stored with source "0", unlike received texts, and keeps its own duration
        // of 40.
        assertEquals("0", value(app, outRow[0], "source"));
        assertEquals("40", value(app, outRow[0], "duration"));
    }

    @Test
    public void receivedPictureIsStoredAsTheFileSharedForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the provider for a file to receive into. Type 2 with timestamp 9 gives
        // pictures/2_9_1.webp, handed out as a content URI.
        Bundle media = new Bundle();
        media.putInt("type", 2);
        media.putLong("timestamp", 9L);
        String shared = app.getContentResolver().call(ObnoNixUris.BASE_URI, "getMediaFileUri", null, media).getString("media_file_uri");
        Bundle picture = incoming(2, "dev-m1");
        picture.putString("media_file_uri", shared);
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, picture);
        long[] row = lastMessageAfterReceive(app);
        assertEquals("file://" + new File(app.getExternalFilesDir(null), "pictures/2_9_1.webp").getPath(),
                value(app, row[0], "content"));
    }

    @Test
    public void providerStoresRowsAndAnswersItsCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver cr = app.getContentResolver();
        // Every listed table path must answer a plain query with a non-null cursor.
        for (String path : new String[] {"network_less_calls", "user_info_data", "conversations", "conversations_entries",
                "conversation_participants", "conversation_participants_entries", "senders"}) {
            try (Cursor c = cr.query(Uri.withAppendedPath(ObnoNixUris.BASE_URI, path), null, null, null, null)) {
                assertNotNull(path, c);
            }
        }
        Uri participants = ObnoNixUris.ParticipantsUris.PARTICIPANTS_URI;
        ContentValues peer = new ContentValues();
        peer.put("device_id", "dev-p1");
        peer.put("device_name", "Peer");
        Uri first = cr.insert(participants, peer);
        // Inserting the same device id a second time returns the first row's URI instead of
        // another row's.
        assertEquals(first, cr.insert(participants, peer));

        ContentValues msg = new ContentValues();
        // A read value of 7 comes back as 1, as the assertion below shows, while the later update
        // to 0 is stored as given.
        msg.put("read", 7);
        Uri message = cr.insert(ObnoNixUris.MessagesUris.MESSAGES_URI, msg);
        ContentValues read = new ContentValues();
        read.put("read", 0);
        long id = android.content.ContentUris.parseId(message);
        assertEquals("1", value(app, id, "read"));
        assertEquals(1, cr.update(message, read, null, null));
        assertEquals("0", value(app, id, "read"));
        assertEquals(1, cr.delete(message, null, null));
        // After the delete, the lookup returns null because the row is gone.
        assertNull(value(app, id, "read"));
        Uri kept = cr.insert(ObnoNixUris.MessagesUris.MESSAGES_URI, msg);
        Uri dropped = cr.insert(ObnoNixUris.MessagesUris.MESSAGES_URI, msg);
        // The id in the URI limits the delete to that row. The selection matches both fresh rows,
        // yet only one is deleted and the kept row still reads 1.
        assertEquals(1, cr.delete(dropped, "read=1 OR read=0", null));
        assertEquals("1", value(app, android.content.ContentUris.parseId(kept), "read"));

        Bundle media = new Bundle();
        media.putInt("type", 2);
        media.putLong("timestamp", 7L);
        Bundle uri = cr.call(ObnoNixUris.BASE_URI, "getMediaFileUri", null, media);
        // For type 2 and timestamp 7 the file is pictures/2_7_1.webp under the external files
        // folder, exposed through the fileprovider's media root. The call also creates the file.
        assertEquals("content://com.oplus.fenlevia.fileprovider/media/pictures/2_7_1.webp", uri.getString("media_file_uri"));
        assertTrue(new File(app.getExternalFilesDir(null), "pictures/2_7_1.webp").exists());
        // With a postfix that climbs out of the folder through "..", the call returns a bundle
        // without a media_file_uri.
        media.putString("media_file_postfix", "/../../secret");
        assertFalse(cr.call(ObnoNixUris.BASE_URI, "getMediaFileUri", null, media).containsKey("media_file_uri"));

        // The account id call returns the value saved through AccountSupport.
        AccountSupport.INSTANCE.saveSsoid(app, "1234567");
        assertEquals("1234567", cr.call(ObnoNixUris.BASE_URI, "getAccountId", null, null).getString("account_id"));

        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_new", true);
        // With only user_notice_new set, the end of an incoming call reports a first incoming
        // call; once user_notice_v2 is also set, it no longer does.
        assertTrue(cr.call(ObnoNixUris.BASE_URI, "incomingCallEnd", null, null).getBoolean("is_first_incoming_call"));
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        assertFalse(cr.call(ObnoNixUris.BASE_URI, "incomingCallEnd", null, null).getBoolean("is_first_incoming_call"));
    }
}
