/*
 * Models one device row read from a database Cursor and builds it through a nested factory.
 * COLUMNS is the projection to query with, and the companion's columns object gives each field's
 * position within that projection, so the two must stay in the same order.
 * DeviceFactory.fromCursor takes those indices and copies each present column into a new
 * DeviceInfo. It also derives a short hexadecimal tag from a MAC string by hashing it.
 */
package app.conversation

import android.annotation.SuppressLint
import android.database.Cursor
import java.security.MessageDigest

class DeviceInfo(
    var id: Long = 0,
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceName2: String? = null,
    var interactionRule: Int = 0,
    var brRealDeviceId: String? = null
) {
    // Cursor column indices; -1 means the column is not present
    class DeviceColumns(
        var id: Int = -1,
        var deviceId: Int = -1,
        var deviceName: Int = -1,
        var deviceName2: Int = -1,
        var interactionRule: Int = -1,
        var brRealDeviceId: Int = -1
    )

    companion object {
        /**
         * The order here must match the indices in columns below, since fromCursor reads by
         * position and not by name.
         */
        val COLUMNS = arrayOf(
            "_id",
            "device_id",
            "device_name",
            "device_name_2",
            "interaction_rule",
            "br_real_device_id"
        )

        /**
         * Use this with a cursor queried with COLUMNS; a cursor with a different projection needs
         * its own DeviceColumns.
         */
        val columns = DeviceColumns(
            id = 0,
            deviceId = 1,
            deviceName = 2,
            deviceName2 = 3,
            interactionRule = 4,
            brRealDeviceId = 5
        )

        object DeviceFactory {
            // A negative index leaves that field at its default, so passing DeviceColumns() with
            // every index at -1 yields id 0, interactionRule 0 and all strings null without
            // touching the cursor.
            fun fromCursor(cursor: Cursor, columns: DeviceColumns): DeviceInfo = DeviceInfo(
                id = if (columns.id >= 0) cursor.getLong(columns.id) else 0,
                deviceName = if (columns.deviceName >= 0) cursor.getString(columns.deviceName) else null,
                deviceName2 = if (columns.deviceName2 >= 0) cursor.getString(columns.deviceName2) else null,
                deviceId = if (columns.deviceId >= 0) cursor.getString(columns.deviceId) else null,
                interactionRule = if (columns.interactionRule >= 0) cursor.getInt(columns.interactionRule) else 0,
                brRealDeviceId = if (columns.brRealDeviceId >= 0) cursor.getString(columns.brRealDeviceId) else null
            )

            // Last two bytes of the SHA-256 of the MAC as uppercase hex
            @SuppressLint("DefaultLocale")
            fun shortMacHash(mac: String): String {
                // Kotlin's toByteArray encodes as UTF-8, so the same MAC text always hashes to the
                // same tag regardless of the platform charset.
                val bytes = mac.toByteArray()
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(bytes)
                val result = digest.digest()
                // A SHA-256 digest is 32 bytes, so this takes indices 30 and 31 and yields four
                // hex characters.
                return if (result.size >= 2) {
                    // Formatting a Byte with %02x adds 256 to negatives, so the bytes 0x0f and
                    // 0xa3 become "0fa3", and uppercase turns that into "0FA3".
                    result.slice((result.size - 2) until result.size)
                        .joinToString("") { String.format("%02x", it) }.uppercase()
                } else {
                    ""
                }
            }
        }
    }
}
