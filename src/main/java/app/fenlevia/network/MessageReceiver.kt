/*
 * Turns an incoming Bundle into a message, a sender and a device participant, then hands them to
 * an IncomingMessageTask on a single-thread executor. The "type" key chooses the message class,
 * while the sender number and device fields come from the same bundle, and the remote battery
 * cache may be updated on the way. Nothing is queued unless both a message and a participant could
 * be built; otherwise the reason is logged. getDataVersion supplies the version stored on call
 * messages.
 */
package app.fenlevia.network

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.devicecache.RemoteBatteryInfoCache
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import app.util.CommonUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MessageReceiver {
    private const val TAG = "MessageReceiver"

    // Shared with MessageSender for outgoing messages.
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun onMessageReceived(context: Context?, bundle: Bundle?) {
        if (context == null || bundle == null) {
            LogUtils.warn(TAG, "handleIncomingMessage: no op, error param!")
            return
        }

        val number: String? = CommonUtils.getRemoteDiscoverableNumber(bundle)
        // An empty number is only logged; the sender is still built from it and processing
        // continues.
        if (TextUtils.isEmpty(number)) {
            LogUtils.warn(TAG, "extractSender: No number!")
        }
        val sender = ContactInfo2()
        sender.department = ContactInfo2.Factory.create(number, "no-num")

        // A missing type reads as -1 and falls to the else branch, which logs it and yields no
        // message.
        val type: Int = bundle.getInt("type", -1)
        val msgObj: Message2? = when (type) {
            1 -> {
                /**
                 * Text message.
                 */
                val text = bundle.getString("content", "")
                LogUtils.debug(TAG, "TYPE_TEXT: ${text}")
                TextMessage(text)
            }

            2 -> {
                /**
                 * Picture message.
                 */
                val uri = bundle.getString("media_file_uri", "")
                if (TextUtils.isEmpty(uri)) {
                    LogUtils.warn(TAG, "Missing picture file uri!")
                    null
                } else {
                    LogUtils.debug(TAG, "TYPE_PICTURE: ${uri}")
                    PictureMessage(uri)
                }
            }

            3 -> {
                /**
                 * Audio message.
                 */
                val uri = bundle.getString("media_file_uri", "")
                val duration = bundle.getInt("duration", 0)
                if (TextUtils.isEmpty(uri)) {
                    LogUtils.warn(TAG, "Missing audio file uri!")
                    null
                } else {
                    LogUtils.debug(TAG, "TYPE_AUDIO: ${uri}, duration: ${duration}")
                    AudioMessage(uri, duration)
                }
            }

            0 -> {
                /**
                 * call message
                 */
                val callType = bundle.getInt("call_type", 0)
                // For call_type 3 the stored duration comes from ringing_time; every other call
                // type reads duration, and both default to 0.
                val duration = if (callType == 3) {
                    bundle.getInt("ringing_time", 0)
                } else {
                    bundle.getInt("duration", 0)
                }
                val version = getDataVersion(bundle)
                CallMessage(callType, duration).also { it.priority = version }
            }

            // Type 10000 is only logged and yields no message, so it ends in the null-message log
            // below and nothing is queued.
            10000 -> {
                val text = bundle.getString("content", "")
                LogUtils.debug(TAG, "command message: ${text}")
                null
            }

            else -> {
                LogUtils.error(TAG, "Unknown message type: ${type}!")
                null
            }
        }
        // Applies to every type that was built; a missing timestamp becomes 0.
        msgObj?.let {
            it.timestamp = bundle.getLong("timestamp", 0)
            it.source = 1
        }

        /**
         * Update the remote device's battery level and build the participant.
         */
        val deviceId = bundle.getString("device_id", "")
        val batteryLevel = bundle.getInt("battery_level", -1)
        LogUtils.debug(TAG, "extractParticipant: deviceId: $deviceId, batteryLevel: $batteryLevel")
        // The battery cache is updated here, before the message check, so it happens even when no
        // message was built; -1 marks a missing level and skips the update.
        val participant = if (!TextUtils.isEmpty(deviceId)) {
            if (batteryLevel >= 0) {
                RemoteBatteryInfoCache.updateBatteryLevel(batteryLevel, deviceId)
            }
            DeviceInfo().apply {
                this.deviceId = deviceId
                deviceName = bundle.getString("device_name", "")
                deviceName2 = bundle.getString("device_name_2", "")
                brRealDeviceId = bundle.getString("device_mac", "")
            }
        } else {
            LogUtils.warn(TAG, "extractParticipant: No deviceId!")
            null
        }

        if (msgObj != null && participant != null) {
            /**
             * Handle incoming message if not null.
             */
            executor.execute(IncomingMessageTask(context, msgObj, participant, sender, 0))
        } else {
            // The message is checked first, so when both are null only the null-message error is
            // logged.
            if (msgObj == null) {
                LogUtils.error(TAG, "handleIncomingMessage: null message!")
            } else {
                LogUtils.error(TAG, "handleIncomingMessage: null participant!")
            }
        }
    }

    /**
     * Reads data_version, defaulting to 1, and raises anything below 1 to 1: 0 or -3 gives 1,
     * while 4 stays 4.
     */
    fun getDataVersion(extras: Bundle): Int {
        val value = extras.getInt("data_version", 1)
        val version = if (value < 1) 1 else value
        LogUtils.debug(TAG, "TYPE_CALL: value: $value, version: $version")
        return version
    }
}
