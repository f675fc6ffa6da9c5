package uc.helper

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.UserManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.g1_2
import androidx.lifecycle.w_2
import androidx.transition.y_2
import channels.OverflowPolicy
import collections.ArrayCollection
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.emptyview.COUIEmptyStateView
import com.customer.feedback.sdk.util.LogUtil
import com.google.gson.internal.l_2
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.oplus.fenlevia.R
import com.platform.usercenter.common.util.AcLogUtil
import continuations.BaseContinuation
import coroutinecontext.CoroutineContext
import coroutinecontext.EmptyContext
import coroutines.CompletedExceptionally
import coroutines.CompletionNode
import coroutines.CompletionNodeAdapter
import coroutines.DispatcherContext
import coroutines.DisposableHandle
import coroutines.Job
import coroutines.JobSupport
import coroutinesinternal.ContextDiagnosticException
import coroutinesinternal.ExceptionHandlerRegistry
import coroutinesinternal.ScopeCoroutine
import coroutinesinternal.Segment
import coroutinestart.CoroutineStarter
import cryptoerrors.CryptoException
import cryptoparams.InvalidParamException
import feedbacklog.LogEntry
import feedbacklog.LogUpdater
import feedbacklog.LogWriterTask
import filesystem.FileSystem
import flowinternal.ContextFlow
import flowinternal.FlowAbortedException
import flowinternal.FusibleFlow
import flowinternal.LatestTransformFlow
import flowinternal.NopCollector
import flows.CollectableFlow
import flows.DistinctDefaults
import flows.DistinctFlow
import flows.FirstValueCollector
import flows.Flow
import flows.MapLatestAction
import flows.StateFlow
import foreground.ForegroundMonitor
import intrinsics.SuspendState
import json.JsonParseException
import json.JsonReader
import jvminternal.ClassContainer
import jvminternal.ClassReference
import jvminternal.ValueRef
import locator.ServiceRegistry
import logging.LogHelper
import okhttp3.m_2
import parsers.ValueParser
import parsers.ValueParsers
import reflect.ClassDescriptor
import segments.SegmentSymbols
import sequences.FilteringSequence
import sequences.GeneratorSequence
import sequences.IsNotNullPredicate
import sequences.TransformingSequence
import services.AppService
import shared.AcSupport
import streams.BufferingSink
import streams.BufferingSource
import streams.InputStreamSource
import okio.OutputStreamSink
import streams.Path
import okio.Sink
import streams.SocketTimeout
import streams.Source
import okio.Timeout
import streams.TimeoutSink
import streams.TimeoutSource
import symbols.FlowSymbols
import sysprop.SystemPropertiesReader
import uclog.UcLog
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object UcHttpHelper : l_2, com.heytap.usercenter.accountsdk.AccountSDKExtension, m_2, ValueParser {

    var deviceType: String? = null
    var appContext: Context? = null

    /**
     * Returned by getRsaPublicKey whenever preferences hold no key.
     */
    @Volatile
    var rsaPublicKey: String = "30819f300d06092a864886f70d010101050003818d0030818902818100e98125b956467aff1be1fb03177b3acea2435d8aea6ebee323e11549cb8e1bc960eea65e07dfbcfdd3b036e9155d17331ec8b510078aec0c869777108e0e5963596fbf2bdeae17932c0ed385501c3b56539c9488dc613bff603404ba5f09a17a0ebb2d587f76f9b1b4e94ee553725f7bb40b8b27c3e819ed8aecddc1d5e510a90203010001"

    @Volatile
    var rsaKeyLoaded: Boolean = false

    var sequence: Int = 0

    var logTag: String = ""

    override fun a(url: okhttp3.t_2) {}
    override fun c(url: okhttp3.t_2, list: List<*>) {}
    override fun isForeground(): Boolean = AccountAgentClient.get().isForeground
    override fun isShowAcPage(): Boolean = true

    @Throws(JsonParseException::class)
    override fun parse(reader: JsonReader, scale: Float): Any = ValueParsers.parseValue(reader, scale)
    override fun d(): Any = LinkedHashMap<Any?, Any?>()

    // Each byte is XOR-ed with 8.
    fun decodeXor(s: String?): String {
        if (TextUtils.isEmpty(s)) return ""
        val data = s!!.toByteArray()
        for (i in data.indices) {
            data[i] = (data[i].toInt() xor 8).toByte()
        }
        return String(data)
    }

    /**
     * The same self-inverse XOR as decodeXor, so this one loop both encodes and decodes.
     */
    fun reverseDecodeXor(s: String?): String {
        if (TextUtils.isEmpty(s)) return ""
        val data = s!!.toByteArray()
        for (i in data.indices) {
            data[i] = (data[i].toInt() xor 8).toByte()
        }
        return String(data)
    }

    @Throws(InvalidParamException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun generatePublicKey(algorithm: String, publicKeyBytes: ByteArray?): PublicKey {
        // Null bytes raise InvalidParamException rather than a NullPointerException. The bytes
        // must be an X.509 encoded key.
        if (publicKeyBytes == null) {
            throw InvalidParamException("publicKeyBytes is null")
        }
        val keyFactory = KeyFactory.getInstance(algorithm)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        return keyFactory.generatePublic(keySpec)
    }

    @Throws(InvalidParamException::class)
    fun createAesKey(secretKeyBytes: ByteArray?): SecretKeySpec {
        if (secretKeyBytes == null) {
            throw InvalidParamException("secretKeyBytes is null")
        }
        // SecretKeySpec does not check the AES key length. A bad length fails only when a cipher
        // is initialised.
        return SecretKeySpec(secretKeyBytes, "AES")
    }

    // HKDF with HmacSHA256: extract with the given key (zeros when absent), then expand with info.
    @Throws(CryptoException::class)
    fun hkdfExpand(salt: ByteArray, extractKey: ByteArray?, info: ByteArray?, outputLength: Int): ByteArray {
        try {
            if (info == null) {
                throw InvalidParamException("info is null")
            }
            val hmacSHA = Mac.getInstance("HmacSHA256")
            // RFC 5869 caps the output at 255 blocks. With the 32-byte HmacSHA256 tag that is 8160
            // bytes. A length of 0 passes this check and returns an empty array because the loop
            // never runs.
            if (outputLength > 255 * hmacSHA.macLength || outputLength < 0) {
                throw InvalidParamException("keyLen is too large or negative")
            }
            val key = if (extractKey == null || extractKey.size == 0) {
                ByteArray(hmacSHA.macLength)
            } else {
                extractKey
            }
            hmacSHA.init(SecretKeySpec(key, "HmacSHA256"))
            // The salt argument is the MAC message here and extractKey is the MAC key, so swapping
            // the two changes every derived byte.
            val prk = hmacSHA.doFinal(salt)
            val result = ByteArray(outputLength)
            var pos = 0
            var index = 1
            var current = ByteArray(0)
            hmacSHA.init(SecretKeySpec(prk, "HmacSHA256"))

            // Block i is HMAC(prk, previous block || info || i), and the first previous block is
            // empty. For 40 bytes, block 1 supplies bytes 0..31 and only 8 bytes of block 2 are
            // kept.
            while (pos < outputLength) {
                hmacSHA.update(current)
                hmacSHA.update(info)
                // The length cap keeps index at 255 or below, so the one-byte counter never wraps.
                hmacSHA.update(index.toByte())
                current = hmacSHA.doFinal()

                // When a block exactly fills the rest, the else branch copies the same count
                // (outputLength - pos), so both branches agree.
                if (pos + current.size < outputLength) {
                    System.arraycopy(current, 0, result, pos, current.size)
                    pos += current.size
                } else {
                    System.arraycopy(current, 0, result, pos, outputLength - pos)
                    pos = outputLength
                }
                index++
            }
            return result
        } catch (e: InvalidParamException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        }
    }

    fun concatBytes(vararg arrays: ByteArray?): ByteArray {
        var totalLength = 0
        for (arr in arrays) {
            // Any null array throws here, before the result is allocated.
            totalLength += arr!!.size
        }
        val result = ByteArray(totalLength)
        var offset = 0
        for (arr in arrays) {
            System.arraycopy(arr, 0, result, offset, arr!!.size)
            offset += arr.size
        }
        return result
    }

    // Returns the first id whose two 4-byte SHA-256 tags, as upper-case hex, equal the given string.
    @Throws(NoSuchAlgorithmException::class)
    fun findMatchingAddress(typeByte: Byte, prefix: String, deviceIds: ArrayList<String>): String {
        for (deviceId in deviceIds) {
            val firstData: Array<ByteArray?> = arrayOfNulls(2)
            val secondData: Array<ByteArray?> = arrayOfNulls(2)

            val deviceIdBytes = deviceId.toByteArray(StandardCharsets.UTF_8)
            firstData[0] = deviceIdBytes
            firstData[1] = byteArrayOf(typeByte)
            secondData[0] = deviceIdBytes

            val first = concatBytes(*firstData)
            // The first tag is the first 4 bytes of SHA-256(id || typeByte). The second is the
            // first 4 bytes of SHA-256(id || first tag), so the second depends on the first.
            val digest1 = MessageDigest.getInstance("SHA-256").apply { update(first) }.digest()
            val hash1 = java.util.Arrays.copyOfRange(digest1, 0, 4)
            secondData[1] = hash1

            val second = concatBytes(*secondData)
            val digest2 = MessageDigest.getInstance("SHA-256").apply { update(second) }.digest()
            val hash2 = java.util.Arrays.copyOfRange(digest2, 0, 4)
            val combined = concatBytes(hash1, hash2)

            var hexString = ""
            if (combined.isNotEmpty()) {
                val sb = StringBuilder()
                for (b in combined) {
                    // With a Byte argument, %02X prints the unsigned value, so -1 becomes "FF".
                    // The 8 combined bytes always give 16 upper-case characters.
                    sb.append(String.format("%02X", b))
                }
                hexString = sb.toString()
            }

            // The comparison is exact and case-sensitive, so a lower-case or shorter prefix never
            // matches. An empty list or no match yields "".
            if (hexString == prefix) {
                return deviceId
            }
        }
        return ""
    }

    @Synchronized
    fun getRsaPublicKey(context: Context): String {
        if (rsaKeyLoaded) {
            AcSupport.logInfo("AcIntercept.Rsa", "getNetRequestRsaPublicKey from memory:" + Thread.currentThread())
            return rsaPublicKey
        }
        val localKey = PreferenceStore.getInstance(context).preferences.getString("key_rsa_pubkey", "")
        // A stored key replaces the built-in value only when it is non-empty.
        if (!TextUtils.isEmpty(localKey)) {
            AcSupport.logInfo("AcIntercept.Rsa", "refresh rsa public key:" + Thread.currentThread())
            rsaPublicKey = localKey!!
        }
        // This is set even when nothing is stored. After the first call, later preference changes
        // are not seen until rsaKeyLoaded is cleared.
        rsaKeyLoaded = true
        AcSupport.logInfo("AcIntercept.Rsa", "getNetRequestRsaPublicKey at last  " + Thread.currentThread())
        return rsaPublicKey
    }

    fun getDeviceType(context: Context): String {
        // The first result is cached, so the checks below run at most once per non-empty value.
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType!!
        }
        val pm = context.packageManager
        // The order decides ties: watch, then TV, then PC, then the tablet property, then fold. A
        // device matching several reports the first.
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            deviceType = "Watch"
        } else {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            var isTv = false
            try {
                isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            } catch (e: Exception) {
                UcLog.logException(e)
            }
            if (isTv) {
                deviceType = "tv"
            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)) {
                deviceType = "pc"
            } else {
                val characteristics = SystemPropertiesReader.get("ro.build.characteristics", "")
                if (characteristics != null && !characteristics.isEmpty() && characteristics.contains("tablet")) {
                    deviceType = "pad"
                } else {
                    var isFold = false
                    try {
                        val clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager")
                        val getInstanceMethod = clazz.getMethod("getInstance")
                        getInstanceMethod.isAccessible = true
                        val instance = getInstanceMethod.invoke(clazz)
                        val hasFeatureMethod = clazz.getMethod("hasFeature", String::class.java)
                        hasFeatureMethod.isAccessible = true
                        isFold = hasFeatureMethod.invoke(clazz.cast(instance), "oplus.hardware.type.fold") as Boolean
                    } catch (e: Exception) {
                        UcLog.logTaggedException(e, "UCDeviceTypeFactory")
                    }
                    deviceType = if (isFold) "foldPhone" else "Mobile"
                }
            }
        }
        return deviceType!!
    }

    fun xorDecodeFirst(s: String?): String {
        return decodeXor(s)
    }

    fun logInfo(s: String) {
        UcLog.logInfo("UCHttpHelper $s")
    }

    fun openConnection(method: String, url: String?, headers: Map<String, String>?): HttpURLConnection? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            logInfo("request url: $url")
            connection.setRequestProperty("Accept", "*/*")
            connection.setRequestProperty("Accept-Language", "zh-cn")
            connection.setRequestProperty("Accept-Charset", "utf-8")
            connection.setRequestProperty("Connection", "Keep-Alive")
            // Caller headers are set after the defaults, and setRequestProperty replaces values,
            // so a caller can override Accept and the others.
            if (headers != null) {
                for (key in headers.keys) {
                    connection.setRequestProperty(key, headers[key])
                }
            }
            // The limits are 10 s to connect and 30 s per read. Any setup failure is logged and
            // returns null rather than throwing.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            connection.requestMethod = method
            return connection
        } catch (e: MalformedURLException) {
            logInfo("error: ${e.message}")
        } catch (e: IOException) {
            logInfo("error: ${e.message}")
        } catch (e: Exception) {
            logInfo("error: ${e.message}")
        }
        return null
    }

    @Throws(IOException::class)
    fun postRequest(url: String?, jsonParams: String?, headers: Map<String, String>?): ByteArray? {
        if (TextUtils.isEmpty(url)) return null
        val connection = openConnection("POST", url, headers)
        if (connection != null) {
            connection.useCaches = false
            connection.doInput = true
            connection.doOutput = true
            // Opening the output stream starts the connection, so the later connect() in
            // readResponseBody has no further effect.
            val printWriter = PrintWriter(connection.outputStream)
            // A POST with empty params still sends an empty body.
            if (!TextUtils.isEmpty(jsonParams)) {
                printWriter.print(jsonParams)
            }
            printWriter.flush()
            // Closing the writer ends the request body, and the response cannot be read before
            // that.
            printWriter.close()
            return readResponseBody(connection)
        }
        return null
    }

    @Throws(IOException::class)
    fun readResponseBody(connection: HttpURLConnection): ByteArray? {
        connection.connect()
        // Only 200 counts as success. Other 2xx codes also return null.
        if (connection.responseCode != 200) {
            logInfo("HTTP code: ${connection.responseCode}, url = ${connection.url}")
            return null
        }
        val contentEncoding = connection.contentEncoding
        // The body is unzipped only when Content-Encoding mentions gzip. Otherwise the raw bytes
        // are returned.
        val inputStream: InputStream? = if (contentEncoding != null && contentEncoding.contains("gzip")) {
            GZIPInputStream(connection.inputStream)
        } else {
            connection.inputStream
        }
        if (inputStream == null) {
            return null
        }
        try {
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var bytesRead = inputStream.read(buffer, 0, buffer.size)
            // read() with a non-zero length returns -1 at end of stream, so this stops only at the
            // end.
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer, 0, buffer.size)
            }
            return outputStream.toByteArray()
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                // ignored on close
            }
        }
    }

    fun onBackPressedDispatcherOwner(view: View, owner: androidx.activity.y_2) {
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
    }

    fun setEmptyStateViewTitleColor(context: Context?, emptyStateView: COUIEmptyStateView) {
        // A null context or a missing title view leaves the view unchanged.
        if (context != null) {
            val titleView = emptyStateView.findViewById<TextView>(R.id.empty_view_title)
            if (titleView != null) {
                val color = COUIContextUtil.getAttrColor(context, R.attr.couiColorLabelPrimary)
                titleView.setTextColor(color)
            }
        }
    }

    val sInstance: UcHttpHelper
        get() = this

    fun readStreamContent(stream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        var line: String?
        try {
            // readLine drops line terminators, so "a\nb" comes back as "ab". A read error keeps
            // whatever was read before it.
            while (reader.readLine().also { line = it } != null) sb.append(line)
        } catch (e: Exception) {
            LogUtil.e("BaseHelper", "exceptionInfo：$e")
        } finally {
            try { stream.close() } catch (e: Exception) { LogUtil.e("BaseHelper", "exceptionInfo：$e") }
        }
        return sb.toString()
    }

    fun log(level: Int, tag: String) {
        var callerTag = ""
        val elements = Throwable().stackTrace
        if (elements != null && elements.size > 1) {
            // Element 0 is this method, so element 1 is its caller. "a.b.Foo" becomes "Foo".
            callerTag = elements[1].className
            if (callerTag != null) {
                val lastDotIndex = callerTag.lastIndexOf('.')
                if (lastDotIndex > -1 && lastDotIndex + 1 < callerTag.length) {
                    callerTag = callerTag.substring(lastDotIndex + 1)
                }
            }
        }
        val logEntry = LogEntry(System.currentTimeMillis(), level, callerTag, tag)
        val fbLogger = LogUpdater.INSTANCE
        // Entries are dropped when no save path is set, and the writer thread is not started.
        if (fbLogger.savePath == null) {
            LogUtil.e("FbLogUpdater", "log saved path is null.")
            return
        }
        if (fbLogger.writerThread == null) {
            // The check is repeated inside the lock so concurrent first calls start exactly one
            // writer. It is a daemon, so it never keeps the process alive.
            synchronized(fbLogger) {
                if (fbLogger.writerThread == null) {
                    val thread = Thread(LogWriterTask(fbLogger))
                    fbLogger.writerThread = thread
                    thread.isDaemon = true
                    thread.start()
                }
            }
        }
        try {
            fbLogger.queue.put(logEntry)
        } catch (e: InterruptedException) {
            LogUtil.e("FbLogUpdater", "exceptionInfo：$e")
        }
    }

    // Walks up the parent chain and returns the first owner found.
    fun getNearKeyView(container: View): w_2? {
        val parents = GeneratorSequence({ container }, f1_2.a)
        val parentsWithOwner = TransformingSequence(parents, g1_2.a)
        val filtered = FilteringSequence(parentsWithOwner, IsNotNullPredicate.INSTANCE)
        val iterator = filtered.iterator()
        return (if (!iterator.hasNext()) null else iterator.next()) as w_2?
    }

    suspend fun first(flow: CollectableFlow): Any? {
        val result = ValueRef<Any?>()
        // FlowSymbols.NULL marks "nothing received" so that a real null element still counts as a
        // value.
        result.value = FlowSymbols.NULL
        val collector = FirstValueCollector(result)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortedException) {
            // Only the abort raised by this collector after the first value is expected. An abort
            // from any other collector propagates.
            if (e.collector !== collector) {
                throw e
            }
        }
        val value = result.value
        if (value === FlowSymbols.NULL) {
            throw NoSuchElementException("Expected at least one element")
        }
        return value
    }

    fun ensureSafeFlow(flow: Flow): Flow {
        if (flow !is StateFlow) {
            if (flow is DistinctFlow) {
                // A DistinctFlow with the default selector and equivalence is returned as is, so
                // repeated calls do not stack wrappers. A StateFlow is also passed through
                // unchanged.
                if (flow.keySelector === DistinctDefaults.DEFAULT_KEY_SELECTOR && flow.equivalence === DistinctDefaults.DEFAULT_EQUIVALENCE) return flow
            }
            return DistinctFlow(flow)
        }
        return flow
    }

    fun flowOnContext(flow: Flow, context: DispatcherContext): Flow {
        // A Job in the context is rejected. An empty context returns the same flow, and fusible
        // flows take the context without an extra layer.
        if (context[Job.Key] != null) {
            throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
        }
        var result = flow
        if (!context.equals(EmptyContext)) {
            result = if (flow is FusibleFlow) {
                (flow as FusibleFlow).fuse(context = context)
            } else {
                ContextFlow(flow, context)
            }
        }
        return result
    }

    fun init(context: Context) {
        val monitor = ForegroundMonitor.Holder.instance
        val app = context.applicationContext as Application
        val callbacks = monitor.callbacks
        // Unregistering first means calling init more than once never registers the callbacks
        // twice.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)
        AcLogUtil.i("AcProcessForegroundMonitor", "register")
        AcLogUtil.i("AcAppUtil", "init...")
    }

    fun ensureActive(context: CoroutineContext) {
        val job = context[Job.Key]
        // Without a Job this is a no-op. Only an inactive Job throws.
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    fun toObjectType(type: ClassDescriptor): Class<*> {
        var clazz: Class<*> = (type as ClassContainer).jClass
        if (!clazz.isPrimitive) {
            return clazz
        }
        when (clazz.name) {
            "double" -> clazz = java.lang.Double::class.java
            "int" -> clazz = java.lang.Integer::class.java
            "byte" -> clazz = java.lang.Byte::class.java
            "char" -> clazz = java.lang.Character::class.java
            "long" -> clazz = java.lang.Long::class.java
            "void" -> clazz = java.lang.Void::class.java
            "boolean" -> clazz = java.lang.Boolean::class.java
            "float" -> clazz = java.lang.Float::class.java
            "short" -> clazz = java.lang.Short::class.java
        }
        return clazz
    }

    fun requireJob(context: CoroutineContext): Job {
        return context[Job.Key]
            ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    }

    fun lastIndex(list: List<*>): Int {
        // An empty list gives -1.
        return list.size - 1
    }

    fun toSegment(value: Any?): Segment {
        if (value === SegmentSymbols.NO_SEGMENT) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as Segment
    }

    // "P" for the primary user, "D" for a demo user, otherwise "S".
    fun getUserType(context: Context): String {
        // A uid divided by 100000 gives the Android user id, so uid 1010123 is user 10 and is not
        // "P". A missing UserManager yields "S".
        val userId = android.os.Process.myUid() / 100000
        if (userId == 0) {
            return "P"
        }
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager?
        if (userManager?.isDemoUser ?: false) {
            return "D"
        }
        return "S"
    }

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // A handler that throws is reported to the current thread and the loop goes on to the next
        // handler.
        for (handler in ExceptionHandlerRegistry.handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val error: Throwable
                // If the handler rethrew the same exception, it is reported unwrapped.
                if (exception === t) {
                    error = exception
                } else {
                    error = RuntimeException("Exception while trying to handle coroutine exception", t)
                    y_2.e(error, exception)
                }
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, error)
            }
        }
        try {
            y_2.e(exception, ContextDiagnosticException(context))
        } catch (t: Throwable) {
            // the context is only attached for diagnostics
        }
        // After all handlers run, the exception always reaches the current thread's uncaught
        // handler.
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    // Bit 1 of mask resets onCancelling to false, bit 2 sets invokeImmediately.
    fun invokeOnCompletionDefault(job: Job, onCancelling: Boolean, handler: CompletionNode, mask: Int): DisposableHandle {
        var cancelling = onCancelling
        var invokeImmediately = false
        if ((mask and 1) != 0) {
            cancelling = false
        }
        if ((mask and 2) != 0) {
            invokeImmediately = true
        }
        // A JobSupport takes the node directly. Any other Job gets it through
        // CompletionNodeAdapter.
        return if (job is JobSupport) {
            job.invokeOnCompletionInternal(cancelling, invokeImmediately, handler)
        } else {
            job.invokeOnCompletion(cancelling, invokeImmediately, CompletionNodeAdapter(handler))
        }
    }

    fun isAndroidGetsocknameError(error: AssertionError): Boolean {
        var result = false
        // Both a cause and a message containing "getsockname failed" are required. A null message
        // gives false.
        if (error.cause != null) {
            val message = error.message
            if (message?.contains("getsockname failed") ?: false) {
                result = true
            }
        }
        return result
    }

    fun isNoSegment(value: Any?): Boolean {
        return value === SegmentSymbols.NO_SEGMENT
    }

    fun listOfSingle(value: Any?): List<Any?> {
        return Collections.singletonList(value)
    }

    fun listOfElements(vararg elements: Any?): List<Any?> {
        // asList wraps the vararg array without copying it.
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    fun newObnonixManager(parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? {
        Log.d("ReflectionHelper", " newInstanceByConstructor : com.oplus.evolution.ObnonixManager")
        try {
            // Any failure is logged and returns null, so callers must handle a missing instance.
            val constructor = Class.forName("com.oplus.evolution.ObnonixManager").getConstructor(*parameterTypes)
            constructor.isAccessible = true
            return constructor.newInstance(*args)
        } catch (e: ClassNotFoundException) {
            Log.e("ReflectionHelper", "newInstanceByConstructor ClassNotFoundException caught : " + e.message)
        } catch (e: NoSuchMethodException) {
            Log.e("ReflectionHelper", "newInstanceByConstructor NoSuchMethodException caught : " + e.message)
        } catch (e: IllegalAccessException) {
            Log.e("ReflectionHelper", "newInstanceByConstructor IllegalAccessException caught : " + e.message)
        } catch (e: IllegalArgumentException) {
            Log.e("ReflectionHelper", "newInstanceByConstructor IllegalArgumentException caught : " + e.message)
        } catch (e: InstantiationException) {
            Log.e("ReflectionHelper", "newInstanceByConstructor InstantiationException caught : " + e.message)
        } catch (e: Exception) {
            LogHelper.logException(e, StringBuilder("newInstanceByConstructor exception caught : "), "ReflectionHelper")
        }
        return null
    }

    // Takes the hint from the nearest ancestor that provides one.
    fun fillHintText(view: View, info: EditorInfo, connection: InputConnection?) {
        // An existing hint is never overwritten, and nothing happens without a connection. The
        // walk stops at the first b1_2 ancestor.
        if (connection != null && info.hintText == null) {
            var parent: ViewParent? = view.parent
            while (parent is View) {
                if (parent is androidx.appcompat.widget.b1_2) {
                    info.hintText = parent.a()
                    return
                }
                parent = parent.parent
            }
        }
    }

    fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
        var result = list
        val size = list.size
        // Size 0 gives the shared empty list and size 1 a singleton. Larger lists come back as the
        // same object.
        if (size != 0) {
            if (size == 1) {
                result = listOfSingle(list[0])
            }
        } else {
            result = emptyList()
        }
        return result
    }

    fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
        // toIndex is exclusive. When fromIndex >= toIndex, nothing changes.
        for (index in fromIndex until toIndex) {
            array[index] = null
        }
    }

    @Throws(IOException::class)
    fun socketSink(socket: Socket): TimeoutSink {
        // The same SocketTimeout goes to the stream wrapper and the outer TimeoutSink.
        val timeout = SocketTimeout(socket)
        val outputStream = socket.getOutputStream()
        val sink = OutputStreamSink(outputStream, timeout)
        return TimeoutSink(timeout, sink)
    }

    fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
        // Lengths must match first. Elements are compared with equals, so equal but distinct
        // objects match.
        if (length == other.size) {
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    @Throws(IOException::class)
    fun socketSource(socket: Socket): TimeoutSource {
        // The same SocketTimeout goes to the stream wrapper and the outer TimeoutSource.
        val timeout = SocketTimeout(socket)
        val inputStream = socket.getInputStream()
        val source = InputStreamSource(inputStream, timeout)
        return TimeoutSource(timeout, source)
    }

    fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, collection: Collection<*>): String {
        // length*3+2 is only a starting capacity. The builder grows as needed.
        val builder = StringBuilder(length * 3 + 2)
        builder.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                builder.append(", ")
            }
            val element = array[offset + index]
            // A self-reference prints as "(this Collection)" instead of recursing into toString.
            // Elements 1 and 2 give "[1, 2]".
            if (element === collection) {
                builder.append("(this Collection)")
            } else {
                builder.append(element)
            }
        }
        return builder.append("]").toString()
    }

    fun inputStreamSource(stream: InputStream): InputStreamSource {
        // A fresh okio Timeout has no deadline, so reads wait as long as the stream does.
        return InputStreamSource(stream, Timeout())
    }

    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            builder.append(transform(element))
        } else if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString() as CharSequence)
        }
    }

    fun startUndispatchedOrReturn(coroutine: ScopeCoroutine, receiver: ScopeCoroutine, block: (Any?, Any?) -> Any?): Any? {
        val result: Any? = try {
            if (block !is BaseContinuation) {
                CoroutineStarter.startDirect(receiver, coroutine, block)
            } else {
                block.invoke(receiver, coroutine)
            }
        } catch (e: Throwable) {
            // A throw from the block becomes an exceptional result, so it follows the same
            // completion path as a normal return.
            CompletedExceptionally(e, false)
        }
        var outcome: Any? = SuspendState.COROUTINE_SUSPENDED
        if (result !== outcome) {
            // COROUTINE_SUSPENDED is returned both when the block suspended and when completion is
            // still pending. An exceptional final state is rethrown.
            val state = coroutine.tryComplete(result)
            if (state !== AcSupport.COMPLETION_PENDING) {
                if (state is CompletedExceptionally) {
                    throw state.cause
                }
                outcome = AcSupport.unboxState(state)
            }
        }
        return outcome
    }

    fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.size == 0) ArrayList() else ArrayList(ArrayCollection(elements, true))
    }

    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    fun arrayOfUninitializedElements(capacity: Int): Array<Any?> {
        // A capacity of 0 is allowed and gives an empty array.
        if (capacity < 0) {
            throw IllegalArgumentException("capacity must be non-negative.")
        }
        return arrayOfNulls<Any>(capacity)
    }

    // Looks up a registered instance first, then falls back to its factory.
    fun findAppService(): AppService? {
        val instance = ServiceRegistry.instances[AppService::class]
        var service = instance as? AppService
        if (service == null) {
            // The factory result is not stored, so every call without a registered instance
            // invokes the factory again.
            val factory = ServiceRegistry.factories[AppService::class]
            val created = if (factory != null) factory.invoke() else null
            service = created as? AppService
        }
        return service
    }

    fun bufferSink(sink: Sink): BufferingSink {
        return BufferingSink(sink)
    }

    fun bufferSource(source: Source): BufferingSource {
        return BufferingSource(source)
    }

    fun buildShortClassTag(owner: w_2?, builder: StringBuilder) {
        if (owner == null) {
            builder.append("null")
        } else {
            var simpleName = owner.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the text after the last dot is used
            // instead. "a.b.Foo$1" becomes "Foo$1".
            if (simpleName.length <= 0) {
                simpleName = owner.javaClass.name
                val lastIndexOf = simpleName.lastIndexOf('.')
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(owner)))
        }
    }

    fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
        val job = context[Job.Key]
        if (job != null) {
            job.cancel(cause)
        }
    }

    fun checkState(condition: Boolean) {
        if (!condition) {
            throw IllegalStateException()
        }
    }

    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending cause, a close failure propagates.
            if (cause == null) {
                closeable.close()
            } else {
                // With a pending cause, a close failure is passed to y_2.e with that cause and not
                // thrown here.
                try {
                    closeable.close()
                } catch (t: Throwable) {
                    y_2.e(cause, t)
                }
            }
        }
    }

    suspend fun collectLatest(flow: Flow, action: suspend (Any?) -> Unit) {
        val mapAction = MapLatestAction(action, null)
        val overflow = OverflowPolicy.SUSPEND
        LatestTransformFlow(mapAction, flow, EmptyContext, -2, overflow)
            .fuse(capacity = 0, onBufferOverflow = overflow)
            .collect(NopCollector)
    }

    fun createViewModelLazy(
        fragment: Fragment,
        viewModelClass: ClassReference,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
    ): a1_2<*> {
        return a1_2(viewModelClass, storeProducer, factoryProducer)
    }

    // Deletes everything below the directory; the first failure is rethrown at the end.
    fun deleteContents(fileSystem: FileSystem, directory: Path) {
        // A missing directory counts as already empty.
        val children: List<Path> = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        for (child in children) {
            try {
                // Subdirectories are emptied before their own delete, since a directory must be
                // empty to delete.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                // Later failures are dropped, but the loop still tries every remaining child.
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }
}
