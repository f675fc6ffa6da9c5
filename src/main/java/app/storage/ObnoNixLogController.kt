/*
 * Exports rows from a content-provider call log into encrypted XML files on a background thread,
 * then passes the written file names to a follow-up task. A MSG_POST_QUERY message makes the
 * handler query the URI and call writeCallLogBatch once per 100 rows, each call reading the next
 * rows of the same cursor into a new file whose name goes into fileNames. After the query,
 * MSG_CALL_LOG_COMPLETE is scheduled 15 seconds later, and it hands the call-log directory and
 * fileNames to FileDeleteTask. Both messages run on the one handler thread, so within this class
 * fileNames is filled and read in order there.
 */
package app.storage

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import android.util.Xml
import app.conversation2.FenleViaApp
import com.oplus.fenlevia.utils.DocumentHelper
import androidx.transition.y_2
import java.io.BufferedReader
import java.io.CharArrayWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.stream.Collectors
import org.xmlpull.v1.XmlSerializer

/**
 * ObnoNix Log Controller
 */
class ObnoNixLogController {
    var handler: Handler? = null
    val fileNames = ArrayList<String>()

    init {
        Log.d(TAG, "init")
        val handlerThread = HandlerThread("network_less_log")
        handlerThread.start()
        // The handler runs on its own HandlerThread, so the query and the file writing stay off
        // the caller's thread, and messages are processed one at a time in the order they arrive.
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                Log.d(TAG, "handleMessage msg = ${msg.what}")
                // If the application context is not available yet, the message is dropped without
                // doing anything.
                val context = FenleViaApp.appContext ?: return
                when (msg.what) {
                    MSG_POST_QUERY -> {
                        // If the query or any batch throws, the remaining batches are skipped. The
                        // completion message is still scheduled afterwards, and files already
                        // written keep their names in fileNames.
                        kotlin.runCatching {
                            Log.d(TAG, "queryObnoNixCallLog start")
                            val cursor = context.contentResolver?.query(
                                Uri.parse(NETWORK_LESS_CALL_LOG_URI), null, null, null, null
                            )
                            cursor?.use {
                                Log.d(TAG, "queryObnoNixCallLog cursor count:${it.count}")
                                // The list is cleared so that it holds only the files from this
                                // query.
                                fileNames.clear()
                                var batch = 0
                                // The batch value only labels the file name; the cursor itself
                                // moves forward across calls. For example, a count of 250 gives
                                // batches 0, 100 and 200, which write 100, 100 and 50 rows.
                                while (batch < it.count) {
                                    writeCallLogBatch(context, it, batch)
                                    batch += 100
                                }
                            }
                        }.onFailure {
                            Log.d(TAG, "queryObnoNixCallLog error:$it")
                        }
                        Log.d(TAG, "queryObnoNixCallLog end")
                        // Any pending completion is removed before a new one is posted. Repeated
                        // queries therefore push the completion back, and it fires 15 seconds
                        // after the last query.
                        if (handler?.hasMessages(MSG_CALL_LOG_COMPLETE) == true) {
                            handler?.removeMessages(MSG_CALL_LOG_COMPLETE)
                        }
                        handler?.sendEmptyMessageDelayed(MSG_CALL_LOG_COMPLETE, POST_DELAY_MILLIS)
                        y_2.submitContextTask(context, "query")
                    }

                    MSG_CALL_LOG_COMPLETE -> {
                        val callLogDirectory = DocumentHelper.getCallLogDirectory(context)
                        // run() is called directly, so the task runs synchronously on the handler
                        // thread and not on a new thread.
                        FileDeleteTask(callLogDirectory, fileNames, this@ObnoNixLogController).run()
                    }
                }
            }
        }

    }

    /**
     * 写入一批信息
     * @param context 上下文
     * @param cursor 游标
     * @param batch 批次
     */
    @Throws(IOException::class)
    fun writeCallLogBatch(context: Context, cursor: Cursor, batch: Int) {
        // This produces names such as network_less_call_log_id_100_<millis>.xml. The timestamp
        // keeps names from repeated queries from colliding.
        val callLogFileName =
            CALL_LOGS + "_" + "id_" +batch + "_" + System.currentTimeMillis() + XML
        Log.d(TAG2, "getCallLogFileName value:$callLogFileName")
        val callLogDirectory = DocumentHelper.getCallLogDirectory(context)
        val file = File(callLogDirectory)
        if (!file.exists()) {
            file.mkdir()
        }
        val filePath = file.absolutePath + File.separator + callLogFileName
        val logFile = File(filePath)
        // The name is recorded before anything is written, so even a file whose writing then fails
        // is listed.
        fileNames.add(logFile.name)
        Log.d(TAG, "queryObnoNixCallLog name:${logFile.name}")
        val fosCallLog = FileOutputStream(logFile)

        val xmlSerializer = Xml.newSerializer()
        xmlSerializer.setOutput(fosCallLog, "utf-8")
        xmlSerializer.startDocument("utf-8", true)
        //空格换行
        xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        xmlSerializer.startTag(null, NETWORK_LESS_CALL_LOGS)
        var rowCount = 100
        // At most 100 rows are read per call, and the loop also stops when the cursor is
        // exhausted. A row is counted even when it writes nothing, because the _id column is
        // missing.
        while (rowCount > 0 && cursor.moveToNext()) {
            val idIndex = cursor.getColumnIndex(CALL_LOG_ID)
            if (idIndex != -1) {
                xmlSerializer.startTag(null, CALL_LOG)
                xmlSerializer.attribute(null, CALL_LOG_ID, cursor.getString(idIndex))
                writeColumn(xmlSerializer, cursor, NUMBER)
                writeColumn(xmlSerializer, cursor, START_TIME)
                writeColumn(xmlSerializer, cursor, DURATION)
                writeColumn(xmlSerializer, cursor, DEVICE_NAME)
                writeColumn(xmlSerializer, cursor, ACCOUNT_UID)
                writeColumn(xmlSerializer, cursor, CALL_LOG_TYPE)
                xmlSerializer.endTag(null, CALL_LOG)

            }
            rowCount--
        }
        xmlSerializer.endTag(null, NETWORK_LESS_CALL_LOGS)
        xmlSerializer.endDocument()
        fosCallLog.close()

        // The plain XML just written is read back as lines and rejoined with '\n', then passed as
        // one string to appendDigitalEnvelope.
        val reader = FileReader(logFile)
        val buffereader = BufferedReader(reader)
        val writer = CharArrayWriter()
        val sb = StringBuilder()
        buffereader.lines().collect(Collectors.toList()).forEach { line ->
            sb.append(line).append('\n')
        }
        // The output is the header, cipher_info and cipher_text, each of the first two followed by
        // the system line separator. Any part that is null is skipped.
        val header = KeyHelper.getSingleton().header
        header?.also {
            writer.write(it)
            writer.append(System.getProperty("line.separator"))
        }
        val cipherPayload = KeyHelper.getSingleton().appendDigitalEnvelope(sb.toString())

        val cipherInfo = (cipherPayload["cipher_info"])
        cipherInfo?.also {
            writer.write(it)
            writer.append(System.getProperty("line.separator"))
        }
        val cipherText = (cipherPayload["cipher_text"])
        cipherText?.also {
            writer.write(it)
        }
        // Opening a FileWriter truncates the file, so the plain XML is replaced by the encrypted
        // content.
        val newFile = FileWriter(logFile)
        writer.writeTo(newFile)
        reader.close()
        buffereader.close()
        writer.close()
        newFile.close()
    }

    companion object {
        private const val TAG = "ObnoNixLogController"
        private const val TAG2 = "DocumentHelper"
        private const val MSG_POST_QUERY = 1001
        private const val MSG_CALL_LOG_COMPLETE = 1002
        private const val POST_DELAY_MILLIS = 15000L
        private const val NETWORK_LESS_CALL_LOG_URI =
            "content://com.oplus.fenlevia.network_less/network_less_calls"
        private const val CALL_LOGS = "network_less_call_log"
        private const val XML = ".xml"
        private const val NETWORK_LESS_CALL_LOGS = "ObnoNixCallLogs"
        private const val CALL_LOG = "callLog"
        private const val CALL_LOG_ID = "_id"
        private const val NUMBER = "number"
        private const val START_TIME = "startTime"
        private const val DURATION = "duration"
        private const val DEVICE_NAME = "deviceName"
        private const val ACCOUNT_UID = "accountUid"
        private const val CALL_LOG_TYPE = "callLogType"

        /**
         * 写入
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeColumn(serializer: XmlSerializer, cursor: Cursor, columnName: String) {
            val index = cursor.getColumnIndex(columnName)
            if (index != -1) {
                serializer.startTag(null, columnName)
                // A null value is written as the text "null", while a column that is not in the
                // cursor produces no element at all.
                serializer.text(cursor.getString(index) ?: "null")
                serializer.endTag(null, columnName)
            }
        }
    }
}
