/*
 * Handles two broadcast actions on a background coroutine. A user-notice update posts a fixed
 * notification. A missed call looks up the caller's contact name, counts missed calls and posts a
 * notification keyed to that caller. The missed-call path reads the extras bundle and strips
 * formatting from the number before the PhoneLookup query. Whether a name was found decides both
 * the message wording and how missed calls are counted, before the channel, settings-screen intent
 * and notification are built. Each posted id is recorded in the NotificationUtils.notifications
 * collection, which that helper holds.
 */
package com.oplus.fenlevia

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.NotificationUtils
import contact.LetterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs

class CallReceiver : BroadcastReceiver() {

    /**
     * One scope per receiver instance; each launch switches to Dispatchers.IO, so onReceive
     * returns before any preference read, contact query or notification happens.
     */
    private val scope = MainScope()

    @SuppressLint("StringFormatMatches")
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.debug("CallReceiver", "call receiver: action: ${intent?.action}")

        scope.launch(Dispatchers.IO) {

            if ("oplus_intent_beacon_link_user_notice_update" == intent?.action) {
                // A set user_notice_v2 flag suppresses the update notice entirely, whatever the
                // older flags hold.
                if (ObnoNixPrefs.getBoolean2(context, "user_notice_v2", false)) {
                    return@launch
                }

                // Otherwise the notice is shown only if user_notice_new or user_notice is true;
                // with both false (or unset, since the default is false) nothing is posted.
                if (!(ObnoNixPrefs.getBoolean2(context, "user_notice_new", false)
                        || ObnoNixPrefs.getBoolean2(context, "user_notice", false))
                ) {
                    return@launch
                }

                LogUtils.debug("CallReceiver", "Notification user notice update")

                NotificationUtils.showNotification(
                    context,
                    11,
                    context?.getString(R.string.nl_user_notice_update),
                    context?.getString(R.string.nl_user_notice_update_notification)
                )
            } else if ("oplus_intent_beacon_link_missed_call" == intent?.action) {
                // While the SMS feature of OplusObnoNixManager is enabled, missed calls get no
                // notification from this receiver.
                if (OplusObnoNixManager.instance.isObnoNixSmsEnable()) {
                    return@launch
                }

                // Reading the bundle can throw while unparcelling; that failure is logged and
                // treated the same as a missing bundle, so nothing is posted.
                val bundle = try {
                    intent?.getBundleExtra("extra_missed_call_info")
                } catch (e: Exception) {
                    LogUtils.debug("IntentUtils", e.toString())
                    null
                }
                if (bundle != null) {
                    var contactName: String? = null

                    // A missing key yields the default empty string, not null.
                    val number = bundle.getString("call_number", "")
                    val deviceName = bundle.getString("device_name", "")
                    bundle.getLong("call_start_time", 0L)
                    val deviceId = bundle.getString("call_device_id", "")

                    // Without a context or number the lookup is skipped, contactName stays null
                    // and the stranger path is taken.
                    if (context != null && number != null) {
                        // strip brackets, dashes and spaces before the lookup
                        var formatNumber = ""
                        // Only brackets, dashes and spaces are removed, so "(010) 555-12 34"
                        // becomes "0105551234"; an empty number leaves formatNumber empty but the
                        // query still runs.
                        if (!TextUtils.isEmpty(number)) {
                            val builder = StringBuilder()
                            for (c in number) {
                                if (c != '(' && c != ')' && c != '-' && c != ' ') {
                                    builder.append(c)
                                }
                            }
                            LogUtils.debug(
                                "NL_ContactInfoQuery",
                                "formatQueryNumber number = ${LogUtils.maskString(builder.toString())}"
                            )
                            formatNumber = builder.toString()
                        }
                        // PhoneLookup matches the URI-encoded number given as the last path
                        // segment of its filter URI.
                        val queryUri = Uri.withAppendedPath(
                            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(formatNumber)
                        )
                        // Any query failure, such as a SecurityException without contacts
                        // permission, is swallowed here and leaves contactName null.
                        runCatching {
                            context.contentResolver.query(
                                queryUri,
                                arrayOf(
                                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                                    ContactsContract.PhoneLookup.TYPE,
                                ), null, null, null
                            )?.use { cursor ->
                                var name: String? = null
                                // The first row that has a DISPLAY_NAME column supplies the name;
                                // if no row has it, or the cursor is empty, name stays null.
                                while (cursor.moveToNext()) {
                                    val colIndex =
                                        cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                                    if (colIndex != -1) {
                                        name = cursor.getString(colIndex)
                                        LogUtils.debug(
                                            "NL_ContactInfoQuery",
                                            "queryContactNameByNumber name: ${LogUtils.maskString(name)}"
                                        )
                                        break
                                    }
                                }
                                name
                            }
                        }.onSuccess {
                            // A null cursor makes use return null, which still counts as success
                            // and sets contactName to null.
                            contactName = it
                        }
                    }

                    // An empty or missing name selects the stranger wording, formatted with the
                    // device name; otherwise the contact wording is formatted with the name.
                    val notificationMessage = if (contactName.isNullOrEmpty()) {
                        context?.getString(
                            R.string.nl_missed_call_notification_stranger,
                            deviceName
                        )
                    } else {
                        context?.getString(
                            R.string.nl_missed_call_notification_contact,
                            contactName
                        )
                    }

                    //sum missed call
                    var missCallCount = 0
                    // Strangers are counted by device id and known contacts by number, matching
                    // the key later used for the notification id in most cases.
                    if (contactName.isNullOrEmpty()) {
                        missCallCount = LetterHelper.instance.queryMissedCallCountByDeviceId(context, deviceId)
                    } else {
                        missCallCount = LetterHelper.instance.queryMissedCallCountByNumber(context, number)
                    }
                    // The count both chooses the plural form and fills the format argument, e.g. 3
                    // gives the "3 missed calls" style form of the resource.
                    val notificationSummary = context?.resources?.getQuantityString(
                        R.plurals.nl_missed_call_notification_summary, missCallCount, missCallCount
                    )
                    LogUtils.debug("CallReceiver", "NotificationUtils missed call : $missCallCount")

                    // A zero count ends the coroutine with no notification, even when a message
                    // was built.
                    if (missCallCount == 0) {
                        LogUtils.debug("CallReceiver", "missCallCount is 0")
                        return@launch
                    }
                    // Asserts deviceId is non-null; a null value throws here and no notification
                    // follows.
                    deviceId!!
                    val notifications = NotificationUtils.notifications
                    //show new missed call notification
                    if (context != null && notificationMessage != null && notificationSummary != null) {
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                        val notificationChannelId = "BeaconNotify"
                        // Recreating a channel that already exists with this id leaves the
                        // existing channel in place, so this runs on every missed call.
                        val notificationChannel = NotificationChannel(
                            notificationChannelId,
                            "BeaconNotify",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        notificationChannel.enableVibration(true)
                        notificationManager?.createNotificationChannel(notificationChannel)

                        // The intent is restricted to this app's package and carries the caller's
                        // number and device id for the settings screen.
                        val intentNotification = Intent("oplus.intent.action.Beacon_Link_SETTINGS")
                        intentNotification.putExtra("notification_show_missed_call", true)
                        intentNotification.putExtra("miss_call_number", number)
                        intentNotification.putExtra("miss_call_device_id", deviceId)
                        intentNotification.setPackage("com.oplus.fenlevia")
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching
                        // PendingIntent and overwrites its extras with this call's values;
                        // FLAG_MUTABLE satisfies the mutability flag required on newer Android
                        // versions.
                        val pendingIntentNotification = PendingIntent.getActivity(
                            context,
                            0,
                            intentNotification,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )
                        // Failures while building or posting are swallowed, so the id is then not
                        // recorded.
                        runCatching {
                            val builder =
                                Notification.Builder(context, notificationChannelId).apply {
                                    setChannelId(notificationChannelId)
                                    setSmallIcon(R.drawable.fenlevia_app_icon)
                                    setContentTitle(notificationMessage)
                                    setContentText(notificationSummary)
                                    setContentIntent(pendingIntentNotification)
                                }
                            // An empty number falls back to a device-based id; posting again with
                            // the same id replaces the earlier notification for that caller
                            // instead of stacking.
                            val notificationId = if (number.isNullOrEmpty()) {
                                NotificationUtils.getNotificationIdByDevice(deviceId)
                            } else {
                                NotificationUtils.getNotificationIdByNumber(number)
                            }
                            LogUtils.debug("NotificationUtils", "missed call notificationId $notificationId")
                            notificationManager?.notify(notificationId, builder.build())

                            // The shared list keeps each id once, however many calls the same
                            // caller misses.
                            if (!notifications.contains(notificationId)) {
                                notifications.add(notificationId)
                            }
                        }
                    }
                }
            } else {
                // Any other action is only logged.
                LogUtils.debug("CallReceiver", "Notification not match")
            }
        }
    }

}
