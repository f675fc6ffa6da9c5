/*
 * Queues outgoing messages, owns a lazily created manager bound to a private HandlerThread, and
 * builds messages of a given type with empty payloads. sendMessage wraps its arguments in a
 * MessageSendTask on MessageReceiver's single-thread executor, so sends run in order with incoming
 * handling. The worker thread is started once, when the object first loads or before the manager
 * is created, and its looper drives that manager.
 */
package app.fenlevia.network

import android.content.Context
import android.os.HandlerThread
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.conversation2.FenleViaApp
import app.devicecache.RemoteBatteryInfoCache
import app.message.model.AudioMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import com.oplus.evolution.NetworklessManager

object MessageSender {
    private const val TAG = "MessageSender"

    /**
     * Forwards each onDeviceEvent to the battery cache with eventType in the level argument;
     * subclasses must implement the other SendCallback methods.
     */
    abstract class DeviceEventAdapter(@JvmField val context: Context) : SendCallback {
        override fun onDeviceEvent(eventType: Int, deviceId: String) {
            RemoteBatteryInfoCache.updateBatteryLevel(eventType, deviceId)
        }
    }

    interface SendCallback {
        fun onDelivered(messageId: Long)
        fun onRead(messageId: Long)
        fun onProgress(messageId: Long, conversationId: Long)
        fun onMessageInfo(messageId: Long, senderId: Long, number: String, deviceId: String?, realDeviceId: String?)
        fun onStatusChanged(status: Int, messageId: Long)
        fun onDeviceEvent(eventType: Int, deviceId: String)
    }

    private var obnoNixManager: NetworklessManager? = null

    /**
     * Guards the single start of workerThread, since starting a HandlerThread a second time
     * throws; a failed start is logged and the flag stays false.
     */
    @Volatile
    private var workerStarted = false
    private val workerThread = HandlerThread("send_message_thread")

    init {
        initWorkerThread()
    }

    fun initWorkerThread() {
        runCatching {
            if (!workerStarted) {
                workerThread.start()
                workerStarted = true
                LogUtils.debug(TAG, "initWorkerThread: success.")
            }
        }.exceptionOrNull()?.let {
            LogUtils.error(TAG, "initWorkerThread: exception: ", it)
        }
    }

    @JvmStatic
    fun sendMessage(
        context: Context?,
        callback: SendCallback?,
        message: Message2,
        deviceInfo: DeviceInfo?,
        sender: ContactInfo2?
    ) {
        /**
         * To send outbound message.
         */
        MessageReceiver.executor.execute(
            MessageSendTask(
                context,
                callback,
                message,
                deviceInfo,
                sender
            )
        )
    }

    @JvmStatic
    @Synchronized
    fun getObnonixManager(): NetworklessManager {
        // Synchronized so only one manager is created; the thread is started first because its
        // looper is only available, after waiting for the thread to prepare it, once the thread is
        // running.
        if (obnoNixManager == null) {
            initWorkerThread()
            obnoNixManager = NetworklessManager(FenleViaApp.appContext, workerThread.looper)
        }
        return obnoNixManager!!
    }

    @JvmStatic
    fun createMessage(type: Int, conversationId: Long): Message2? {
        // Type codes match those MessageReceiver reads: 1 text, 2 picture, 3 audio; any other type
        // returns null and nothing is set.
        val message: Message2? = when (type) {
            1 -> TextMessage("")
            2 -> PictureMessage(null)
            3 -> AudioMessage(null, 0)
            else -> null
        }

        message?.let {
            it.state = 1
            it.conversationId = conversationId
            it.timestamp = System.currentTimeMillis()
            it.maxLength = 100
        }
        return message
    }
}
