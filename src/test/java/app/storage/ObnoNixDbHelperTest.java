/*
 * Checks ObnoNixDbHelper's schema on in-memory databases: a fresh create, an upgrade from version
 * one, and the trigger that keeps each conversation's latest message. Each test builds its own
 * database and calls onCreate or onUpgrade directly, then inspects it with raw SQL. The helpers
 * exists and count look in sqlite_master and count rows.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixDbHelperTest {

    /**
     * Tables and views alike: exists looks names up in sqlite_master, which lists both kinds.
     */
    private static final String[] TABLES = {"network_less_calls", "user_info_data", "messages",
            "conversations", "participants", "conversation_participants", "senders",
            "view_conversations", "view_conversation_participants"};

    @Test
    public void freshInstallCreatesTablesViewsAndSeedRows() {
        // A database of its own: the started program opens the app's file in the background.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        new ObnoNixDbHelper(RuntimeEnvironment.getApplication()).onCreate(db);
        for (String table : TABLES) {
            assertTrue(table, exists(db, table));
        }
        // A fresh install seeds exactly one sender and one participant.
        assertEquals(1, count(db, "senders"));
        assertEquals(1, count(db, "participants"));
    }

    @Test
    public void versionOneUpgradesKeepingCallRows() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The version-one schema of the calls table, without the device_id and call_log_read
        // columns added later.
        db.execSQL("CREATE TABLE network_less_calls (_id INTEGER PRIMARY KEY AUTOINCREMENT,number TEXT,"
                + "startTime TEXT,duration TEXT,callLogType TEXT,deviceName TEXT,accountUid TEXT)");
        ContentValues call = new ContentValues();
        call.put("number", "dev-7");
        db.insert("network_less_calls", null, call);

        // Upgrading straight from version 1 to 3 must keep existing rows and add every table and
        // view.
        new ObnoNixDbHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 1, 3);
        try (Cursor c = db.rawQuery("SELECT number, device_id, call_log_read FROM network_less_calls", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("dev-7", c.getString(0));
            // Rows from before the upgrade get null device_id and call_log_read 0.
            assertTrue(c.isNull(1));
            assertEquals(0, c.getInt(2));
        }
        for (String table : TABLES) {
            assertTrue(table, exists(db, table));
        }
    }

    @Test
    public void latestMessageTriggerFollowsNewestTimestamp() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        new ObnoNixDbHelper(RuntimeEnvironment.getApplication()).onCreate(db);
        // The conversation has id 1, which the inserted messages refer to.
        db.execSQL("INSERT INTO conversations(participant_id) VALUES (1)");
        // The newer message (timestamp 200) is inserted first and the older one (100) second, so
        // the expected latest_message_id follows the timestamp, not the insertion order.
        long newer = insertMessage(db, 200);
        insertMessage(db, 100);
        try (Cursor c = db.rawQuery("SELECT latest_message_id FROM conversations", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(newer, c.getLong(0));
        }
        // Removing every message also leaves no conversations.
        db.delete("messages", null, null);
        assertEquals(0, count(db, "conversations"));
    }

    private static long insertMessage(SQLiteDatabase db, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("conversation_id", 1);
        values.put("sender_id", 1);
        values.put("timestamp", timestamp);
        return db.insert("messages", null, values);
    }

    private static boolean exists(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ?", new String[] {name})) {
            return c.moveToFirst();
        }
    }

    /**
     * The table name is concatenated into the SQL; only the fixed names above are passed.
     */
    private static int count(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
