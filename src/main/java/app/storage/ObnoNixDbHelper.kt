/*
 * Creates and migrates a SQLite database holding offline call records, a user-info table and a
 * messaging schema of conversations, messages, participants and senders. A new install runs
 * onCreate, which builds the call and user-info tables and then calls createTables. An existing
 * install runs onUpgrade, which steps the schema from its stored version to version 3 and reuses
 * createTables for the last step. Triggers keep each conversation's latest message and sender
 * current as messages change, and they remove conversations and their participant links once no
 * messages remain.
 */
package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * SQLiteOpenHelper compares version 3 with the stored version to choose between onCreate and
 * onUpgrade, so raising it needs a matching step in onUpgrade.
 */
class ObnoNixDbHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        "network_less.db",
        null,
        3
    ) {
        override fun onCreate(database: SQLiteDatabase?) {
            if (database == null) {
                return
            }
            Log.d("ObnoNixDatabaseHelper", "onCreate")
            // The columns match the version-2 rebuild in onUpgrade, so fresh and upgraded
            // databases end with the same call table.
            database.execSQL("CREATE TABLE IF NOT EXISTS network_less_calls (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "number TEXT," +
                        "startTime TEXT," +
                        "duration TEXT," +
                        "callLogType TEXT," +
                        "deviceName TEXT," +
                        "accountUid TEXT,"+
                        "device_id TEXT DEFAULT NULL, "+
                        "call_log_read INTEGER DEFAULT 0);")
            database.execSQL("CREATE TABLE IF NOT EXISTS user_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type INTEGER," +
                    "timestamp LONG," +
                    "content TEXT,"+
                    "count INTEGER,"+
                    "ext TEXT);")
            // With the messaging schema built here, a fresh install reaches version 3 without any
            // upgrade step.
            createTables(database)
        }

        override fun onOpen(database: SQLiteDatabase) {
            Log.d("ObnoNixDatabaseHelper", "onOpen: " + getDatabaseName())
        }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so a failing statement rolls back every
     * step and leaves the stored version unchanged.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVer: Int, newVer: Int) {
        Log.d("ObnoNixDatabaseHelper", "onUpgrade: [" + oldVer + "]->[" + newVer + "]")
        if (database == null) {
            return
        }
        var curVer = oldVer
        // Example: for oldVer 1 and newVer 3, this block sets curVer to 2 and the next block sets
        // it to 3.
        if ((oldVer < 2) && (newVer >= 2)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS user_info_data (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type INTEGER," +
                    "timestamp LONG," +
                    "content TEXT,"+
                    "count INTEGER,"+
                    "ext TEXT);")

            Log.d("ObnoNixDatabaseHelper", "doUpgrade start")
            val tableNameOld = "network_less_calls"
            val tableName = "network_less_calls_old"
            // The rename has to come first because the CREATE below has no IF NOT EXISTS and needs
            // the original name free.
            database.execSQL("ALTER TABLE $tableNameOld RENAME TO $tableName")
            database.execSQL("CREATE TABLE $tableNameOld (_id INTEGER PRIMARY KEY AUTOINCREMENT,number TEXT,startTime TEXT,duration TEXT,callLogType TEXT,deviceName TEXT,accountUid TEXT,device_id TEXT DEFAULT NULL, call_log_read INTEGER DEFAULT 0);")
            // 拷贝数据到新表, 跟跟对应的default值设置
            database.execSQL("INSERT INTO $tableNameOld " +
                    "(_id, number, startTime, duration, callLogType, deviceName, accountUid, device_id, call_log_read) " +
                    "SELECT _id, number, startTime, duration, callLogType, deviceName, accountUid, NULL, 0 " +
                    "FROM $tableName")
            // The copy is dropped only after the INSERT has moved its rows, and _id values carry
            // over unchanged.
            database.execSQL("DROP TABLE IF EXISTS $tableName")
            Log.d("ObnoNixDatabaseHelper", "doUpgrade end")
            curVer = 2
        }
        // This is not an else-if, so a version-1 database passes through both blocks in order.
        if ((oldVer < 3) && (newVer >= 3)) {
            createTables(database)
            curVer = 3
        }

        // Only logs: the helper still stores newVer afterwards. For example, newVer 4 from oldVer
        // 3 leaves curVer at 3 and the schema unchanged under the new number.
        if (curVer != newVer) {
            Log.e("ObnoNixDatabaseHelper", "onUpgrade: upgrade failed!")
        }
    }

    companion object {
        /**
         * Shared by onCreate and the version-3 upgrade. The CREATE statements use IF NOT EXISTS,
         * but the seed inserts at the end have no such guard, so a second call adds a second pair
         * of seed rows.
         */
        @JvmStatic
        fun createTables(database: SQLiteDatabase) {

            // SQLite accepts references to tables created later in this method.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "conversation_id INTEGER REFERENCES conversations(_id)," +
                        "sender_id INTEGER REFERENCES senders(_id),"+
                        "source INTEGER DEFAULT 0,"+
                        "content TEXT,"+
                        "type INTEGER DEFAULT 0,"+
                        "timestamp INTEGER DEFAULT 0,"+
                        "duration INTEGER DEFAULT 0,"+
                        "state INTEGER DEFAULT 0,"+
                        "read INTEGER DEFAULT 0,"+
                        "result_code INTEGER DEFAULT 0,"+
                        "data_version INTEGER DEFAULT 2,"+
                        "data1 TEXT,"+
                        "data2 TEXT,"+
                        "data3 TEXT);"
            )

            // The message triggers below rewrite latest_message_id and latest_sender_id whenever
            // messages are inserted or deleted or change sender.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "participant_id INTEGER REFERENCES participants(_id),"+
                        "name TEXT,"+
                        "icon_uri TEXT,"+
                        "latest_message_id INTEGER REFERENCES messages(_id),"+
                        "latest_sender_id INTEGER REFERENCES senders(_id),"+
                        "changed_sender_id INTEGER REFERENCES senders(_id)  DEFAULT 0,"+
                        "type INTEGER DEFAULT 1,"+
                        "draft_type INTEGER DEFAULT 0,"+
                        "draft_content TEXT,"+
                        "data1 TEXT,"+
                        "data2 TEXT,"+
                        "data3 TEXT);"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS participants (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "device_id TEXT,"+
                        "device_name TEXT,"+
                        "device_name_2 TEXT,"+
                        "interaction_rule INTEGER DEFAULT 0,"+
                        "rule_changed_timestamp INTEGER DEFAULT 0,"+
                        "br_real_device_id TEXT,"+
                        "br_short_mac_hash TEXT,"+
                        "data1 TEXT,"+
                        "data2 TEXT,"+
                        "data3 TEXT);"
            )

            // Link rows between conversations and participants; the delete trigger on
            // conversations removes the orphans.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS conversation_participants (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "conversation_id INTEGER REFERENCES conversations(_id),"+
                        "participants_id INTEGER REFERENCES participants(_id));"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS senders (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "normalized_number TEXT,"+
                        "contacts_id INTEGER DEFAULT 0,"+
                        "full_name TEXT,"+
                        "photo_uri TEXT,"+
                        "interaction_rule INTEGER DEFAULT 0,"+
                        "rule_changed_timestamp INTEGER DEFAULT 0,"+
                        "data1 TEXT,"+
                        "data2 TEXT,"+
                        "data3 TEXT);"
            )

            // The inner joins drop any conversation whose latest message, participant or latest
            // sender row is missing, including one with a NULL latest_message_id. c_unread_count
            // counts that conversation's messages with read equal to 1, and c_sort_timestamp is
            // the latest message's timestamp.
            database.execSQL(
                "CREATE VIEW IF NOT EXISTS view_conversations AS SELECT conversations._id AS c_id, conversations.type AS c_type, conversations.name AS c_name, conversations.icon_uri AS c_icon_uri, conversations.changed_sender_id AS c_changed_sender_id, conversations.draft_type AS c_draft_type, conversations.draft_content AS c_draft_content, (SELECT count(messages._id) FROM messages WHERE messages.conversation_id = conversations._id AND read=1) AS c_unread_count, messages.timestamp AS c_sort_timestamp, messages._id AS m_id, messages.content AS m_content, messages.type AS m_type, messages.state AS m_status, messages.read AS m_read, messages.duration AS m_duration, participants._id AS p_id, participants.device_id AS p_device_id, participants.device_name AS p_name, participants.device_name_2 AS p_name_2, participants.interaction_rule AS p_rule, participants.br_real_device_id AS p_br_real_device_id, senders._id AS s_id, senders.contacts_id AS s_contacts_id, senders.normalized_number AS s_normalized_number, senders.full_name AS s_name, senders.photo_uri AS s_photo_uri, senders.interaction_rule AS s_rule FROM conversations JOIN messages ON conversations.latest_message_id=messages._id JOIN participants ON conversations.participant_id=participants._id JOIN senders ON conversations.latest_sender_id=senders._id"
            )

            // Each link row is joined with its participant's device fields and its conversation
            // type; links to missing rows drop out.
            database.execSQL(
                "CREATE VIEW IF NOT EXISTS view_conversation_participants AS SELECT conversation_participants._id, conversation_participants.conversation_id, conversation_participants.participants_id, participants.device_id, participants.device_name, participants.device_name_2, participants.interaction_rule AS p_rule, conversations.type AS c_type FROM conversation_participants JOIN participants ON conversation_participants.participants_id=participants._id JOIN conversations ON conversation_participants.conversation_id=conversations._id"
            )

            // Deletes every link whose conversation is gone, not only the deleted conversation's
            // links.
            database.execSQL(
                "CREATE TRIGGER IF NOT EXISTS conversation_participants_delete_trigger AFTER DELETE ON conversations BEGIN DELETE FROM conversation_participants WHERE conversation_id NOT IN (SELECT _id FROM conversations); END;"
            )

            // After each insert, the newest message by timestamp becomes latest, not necessarily
            // the inserted one. Example: with messages at 100 and 300, inserting one at 200 keeps
            // the 300 message and its sender. Equal timestamps give no fixed pick.
            database.execSQL(
                "CREATE TRIGGER IF NOT EXISTS conversation_latest_message_and_sender_id_update_trigger_1 AFTER INSERT ON messages BEGIN UPDATE conversations SET latest_message_id=(SELECT _id FROM messages WHERE messages.conversation_id=NEW.conversation_id ORDER BY timestamp DESC LIMIT 1) WHERE conversations._id=NEW.conversation_id;UPDATE conversations SET latest_sender_id=(SELECT sender_id FROM messages WHERE messages.conversation_id=NEW.conversation_id ORDER BY timestamp DESC LIMIT 1) WHERE conversations._id=NEW.conversation_id; END;"
            )
            // After a delete, both latest values are recomputed. When the conversation has no
            // messages left, both become NULL, and the final DELETE removes the conversation,
            // which fires the conversations delete trigger and drops its links.
            database.execSQL(
                "CREATE TRIGGER IF NOT EXISTS conversation_latest_message_and_sender_id_update_trigger_2 AFTER DELETE ON messages BEGIN UPDATE conversations SET latest_message_id=(SELECT _id FROM messages WHERE messages.conversation_id=OLD.conversation_id ORDER BY timestamp DESC LIMIT 1) WHERE conversations._id=OLD.conversation_id;UPDATE conversations SET latest_sender_id=(SELECT sender_id FROM messages WHERE messages.conversation_id=OLD.conversation_id ORDER BY timestamp DESC LIMIT 1) WHERE conversations._id=OLD.conversation_id;DELETE FROM conversations WHERE (conversations.latest_message_id IS NULL) AND (_id NOT IN (SELECT conversation_id FROM messages)); END;"
            )

            // Only a sender_id change recomputes; a timestamp change moves neither latest value.
            database.execSQL(
                "CREATE TRIGGER IF NOT EXISTS conversation_latest_sender_id_update_trigger AFTER UPDATE OF sender_id ON messages BEGIN UPDATE conversations SET latest_sender_id=(SELECT sender_id FROM messages WHERE messages.conversation_id=NEW.conversation_id ORDER BY timestamp DESC LIMIT 1) WHERE conversations._id=NEW.conversation_id; END;"
            )

            // In a freshly created table, each of these seed rows gets _id 1 under AUTOINCREMENT.
            database.execSQL("INSERT INTO senders(normalized_number, contacts_id) VALUES ('no-num', 0);")
            database.execSQL("INSERT INTO participants(device_id, interaction_rule) VALUES ('own-device-id', 0);")
        }
    }
}
