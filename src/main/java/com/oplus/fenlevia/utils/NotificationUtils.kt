/*
 * Posts and cancels notifications, and turns device ids or phone numbers into integer notification
 * ids. showNotification picks an intent by type, wraps it in a PendingIntent, makes sure a
 * high-importance vibrating channel exists, then posts with the type itself as the notification
 * id, so a new notification of the same type replaces the old one. cancelNotification removes one
 * notification by id. The two id helpers parse strings into ints and fall back to 0 on any parse
 * failure.
 */
package com.oplus.fenlevia.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.oplus.fenlevia.R
import java.util.concurrent.CopyOnWriteArrayList
import app.fenlevia.util.LogUtils

object NotificationUtils {
    @JvmField
    val notifications = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun showNotification(context: Context?, notifyType: Int, title: String?, body: String?) {
        // A null context, title or body returns without posting anything.
        if (context == null || title == null || body == null) return

        val notificationIntent: Intent
        // 11：带“显示更多”操作的详情通知；12：策略设置通知
        if (notifyType == 11) {
            notificationIntent = Intent("oplus.intent.action.NETWORK_LESS_POLICY")
            notificationIntent.putExtra(
                "notification_show_details", true
            )
        } else if (notifyType == 12) {
            notificationIntent = Intent("oplus.intent.action.NETWORK_LESS_SET_POLICY")
        } else {
            // Any type other than 11 or 12 is logged and nothing is posted.
            LogUtils.debug("NotificationUtils", "Notify type invalid, return")
            return
        }
        // Limits the intent to activities in this app's package.
        notificationIntent.setPackage("com.oplus.fenlevia")
        // Both types use request code 0, but their intents differ in action, so each type keeps
        // its own PendingIntent; FLAG_UPDATE_CURRENT puts this call's extras into an existing one.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The channel is created on every call; creating a channel whose id already exists keeps
        // the settings the user has changed on it.
        val channel =
            NotificationChannel(
                "BeaconNotify",
                "BeaconNotify",
                NotificationManager.IMPORTANCE_HIGH
            )
        channel.enableVibration(true)
        var showMoreAction: Notification.Action? = null
        // Only type 11 gets the extra button, and it fires the same PendingIntent as tapping the
        // notification.
        if (notifyType == 11) {
            showMoreAction =
                Notification.Action.Builder(
                    null, context.getString(R.string.nl_notification_show_more), pendingIntent
                )
                    .build()
        }
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel)
        }

        // A failure while building or posting is only logged, and the caller is not told.
        try {
            val builder = Notification.Builder(context, "BeaconNotify")
            builder.setChannelId("BeaconNotify")
            builder.setSmallIcon(R.drawable.fenlevia_app_icon)
            builder.setContentTitle(title)
            builder.setContentText(body)
            // Expanded, the notification shows the whole body; collapsed, it shows the content
            // text.
            val bigTextStyle = Notification.BigTextStyle().bigText(body)
            builder.setStyle(bigTextStyle)
            if (showMoreAction != null) {
                builder.addAction(showMoreAction)
            }
            builder.setContentIntent(pendingIntent)
            if (notificationManager != null) {
                // The id is the type, so cancelNotification(11) or cancelNotification(12) removes
                // the matching notification.
                notificationManager.notify(notifyType, builder.build())
            }
        } catch (t: Throwable) {
            LogUtils.debug("NotificationUtils", "notification notify failed")
        }
    }

    @JvmStatic
    fun cancelNotification(notificationId: Int, context: Context?) {
        LogUtils.debug("NotificationUtils", "cancel id is: $notificationId")
        if (context == null) {
            return
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If no NotificationManager is returned, nothing is cancelled.
        notificationManager?.cancel(notificationId)
    }

    @JvmStatic
    fun getNotificationIdByDevice(deviceId: String): Int {
        try {
            // 根据设备ID生成通知ID
            val tagId = deviceId.indexOf("@")
            return if (tagId != -1) {
                val hashValue = deviceId.substring(tagId + 1).toInt(16)
                LogUtils.debug("NotificationUtils", "Hash code as int: $hashValue")
                hashValue
            } else {
                val tagLen = deviceId.length
                if (tagLen >= 4) {
                    val value = deviceId.substring(tagLen - 4).toInt(16)
                    LogUtils.debug(
                        "NotificationUtils", "deviceId not found @ and length >= 4 value : " + value
                    )
                    value
                } else {
                    val value = deviceId.toInt(16)
                    LogUtils.debug(
                        "NotificationUtils", "deviceId not found @ and length < 4 value : " + value
                    )
                    value
                }
            }
        } catch (t: Throwable) {
            LogUtils.debug("NotificationUtils", "getNotificationIdByDevice fail")
        }
        return 0
    }

    @JvmStatic
    fun getNotificationIdByNumber(number: String?): Int {
        if (number == null) return 0
        try {
            val pureNumber = number.replace("[^0-9]".toRegex(), "").trim { it <= ' ' }
            LogUtils.debug(
                "NotificationUtils",
                "getNotificationId number = " + LogUtils.maskString(pureNumber)
            )
            if (pureNumber.isEmpty()) {
                return 0
            }
            if (pureNumber.length < 10) {
                // Nine digits at most (999,999,999) always fit in an Int.
                return pureNumber.toInt()
            }
            return pureNumber.substring(pureNumber.length - 8).toInt()
        } catch (t: Throwable) {
            LogUtils.debug("NotificationUtils", "getNotificationIdByNumber fail")
        }
        return 0
    }
}
