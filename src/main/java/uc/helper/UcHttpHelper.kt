/*
 * Collects process-wide helpers behind one singleton that also answers the account SDK's
 * foreground and page questions. Shared state lives in its fields: the application context set by
 * init, a device type computed once and cached, and an RSA public key string loaded once from
 * preferences. The crypto helpers cover XOR text decoding, X.509 public keys, AES key specs, an
 * HMAC-SHA256 key derivation and a SHA-256 tag match over device ids. For HTTP, postRequest calls
 * openConnection, writes the body, then readResponseBody returns the whole response as bytes, with
 * null for setup failures and non-200 codes. The remaining members are thin adapters over Android
 * views, kotlinx coroutines and flows, okio, and list or array utilities.
 */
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
import com.coui.appcompat.contextutil.COUIContextUtil
import com.coui.appcompat.emptyview.COUIEmptyStateView
import com.customer.feedback.sdk.util.LogUtil
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.oplus.fenlevia.R
import com.platform.usercenter.common.util.AcLogUtil
import com.oplus.wrapper.os.SystemProperties
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.security.GeneralSecurityException
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import foreground.ForegroundMonitor
import okio.Sink
import okio.Timeout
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

object UcHttpHelper : com.heytap.usercenter.accountsdk.AccountSDKExtension {

    /**
     * Filled by getDeviceType on its first call; while it is null or empty, the next call computes
     * it again.
     */
    var deviceType: String? = null
    /**
     * Set by init to the application context rather than the context passed in, so it never points
     * at an Activity.
     */
    @JvmField
    var appContext: Context? = null

    @Volatile
    var rsaPublicKey: String = "30819f300d06092a864886f70d010101050003818d0030818902818100e98125b956467aff1be1fb03177b3acea2435d8aea6ebee323e11549cb8e1bc960eea65e07dfbcfdd3b036e9155d17331ec8b510078aec0c869777108e0e5963596fbf2bdeae17932c0ed385501c3b56539c9488dc613bff603404ba5f09a17a0ebb2d587f76f9b1b4e94ee553725f7bb40b8b27c3e819ed8aecddc1d5e510a90203010001"

    /**
     * Becomes true after the first getRsaPublicKey call whether or not a stored key was found, so
     * the preference lookup happens once unless the flag is cleared.
     */
    @JvmField
    @Volatile
    var rsaKeyLoaded: Boolean = false

    var sequence: Int = 0

    var logTag: String = ""

    /**
     * Delegates to the AccountAgentClient singleton; isShowAcPage answers true unconditionally.
     */
    override fun isForeground(): Boolean = AccountAgentClient.get().isForeground
    override fun isShowAcPage(): Boolean = true

    // Each byte is XOR-ed with 8.
    @JvmStatic
    fun decodeXor(s: String?): String {
        // Null or empty input gives "" without any byte work.
        if (TextUtils.isEmpty(s)) return ""
        // Kotlin encodes and decodes as UTF-8 here; XOR with 8 flips only bit 3, so 'a' (0x61)
        // becomes 'i' (0x69), and for ASCII text two applications return the input.
        val data = s!!.toByteArray()
        for (i in data.indices) {
            data[i] = (data[i].toInt() xor 8).toByte()
        }
        return String(data)
    }

    /**
     * Performs exactly the same XOR with 8 as decodeXor; since XOR is its own inverse, either
     * function undoes the other for ASCII text.
     */
    fun reverseDecodeXor(s: String?): String {
        if (TextUtils.isEmpty(s)) return ""
        val data = s!!.toByteArray()
        for (i in data.indices) {
            data[i] = (data[i].toInt() xor 8).toByte()
        }
        return String(data)
    }

    @Throws(IllegalArgumentException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun generatePublicKey(algorithm: String, publicKeyBytes: ByteArray?): PublicKey {
        // Null bytes raise IllegalArgumentException rather than a NullPointerException. The bytes
        // must be an X.509 encoded key.
        if (publicKeyBytes == null) {
            throw IllegalArgumentException("publicKeyBytes is null")
        }
        // An unknown algorithm name fails here with NoSuchAlgorithmException; bytes that are not a
        // valid encoding fail in generatePublic with InvalidKeySpecException.
        val keyFactory = KeyFactory.getInstance(algorithm)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        return keyFactory.generatePublic(keySpec)
    }

    @Throws(IllegalArgumentException::class)
    fun createAesKey(secretKeyBytes: ByteArray?): SecretKeySpec {
        // SecretKeySpec itself rejects an empty array, but it does not check the length against
        // AES key sizes, so a wrong length only fails once a cipher is initialised.
        if (secretKeyBytes == null) {
            throw IllegalArgumentException("secretKeyBytes is null")
        }
        return SecretKeySpec(secretKeyBytes, "AES")
    }

    // HKDF with HmacSHA256: extract with the given key (zeros when absent), then expand with info.
    @Throws(GeneralSecurityException::class)
    fun hkdfExpand(salt: ByteArray, extractKey: ByteArray?, info: ByteArray?, outputLength: Int): ByteArray {
        try {
            // Thrown inside the try so the catch below rewraps it as GeneralSecurityException,
            // like every other failure here.
            if (info == null) {
                throw IllegalArgumentException("info is null")
            }
            val hmacSHA = Mac.getInstance("HmacSHA256")
            // macLength is 32 for SHA-256, so the limit is 8160 bytes, which keeps the one-byte
            // round counter from wrapping; an outputLength of 0 skips the loop and returns an
            // empty array.
            if (outputLength > 255 * hmacSHA.macLength || outputLength < 0) {
                throw IllegalArgumentException("keyLen is too large or negative")
            }
            // An absent or empty extractKey becomes macLength zero bytes, that is 32 zeros.
            val key = if (extractKey == null || extractKey.size == 0) {
                ByteArray(hmacSHA.macLength)
            } else {
                extractKey
            }
            // Extract step: the HMAC is keyed with extractKey and run over salt, and the 32-byte
            // result prk keys every expand round.
            hmacSHA.init(SecretKeySpec(key, "HmacSHA256"))
            val prk = hmacSHA.doFinal(salt)
            val result = ByteArray(outputLength)
            var pos = 0
            var index = 1
            var current = ByteArray(0)
            // doFinal resets the Mac, so after this single init every round reuses the prk key.
            hmacSHA.init(SecretKeySpec(prk, "HmacSHA256"))

            // Each round computes T(n) = HMAC(prk, T(n-1) || info || n) with T(0) empty, and
            // appends T(n) to the result.
            while (pos < outputLength) {
                hmacSHA.update(current)
                hmacSHA.update(info)
                // The counter runs 1, 2, 3 and so on; the length check above keeps it within one
                // byte.
                hmacSHA.update(index.toByte())
                current = hmacSHA.doFinal()

                // Example with outputLength 40: round 1 copies 32 bytes and pos becomes 32; in
                // round 2, 32+32 is not below 40, so 8 bytes are copied and the loop ends. For
                // exactly 32, the else branch copies the whole first block.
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
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw GeneralSecurityException(e)
        } catch (e: InvalidKeyException) {
            throw GeneralSecurityException(e)
        }
    }

    /**
     * Makes two passes, first summing the lengths to size the result once, then copying in
     * argument order; any null element throws NullPointerException during the first pass, before
     * allocation.
     */
    fun concatBytes(vararg arrays: ByteArray?): ByteArray {
        var totalLength = 0
        for (arr in arrays) {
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
            // firstData is the id bytes followed by typeByte; secondData becomes the id bytes
            // followed by hash1, so the second tag depends on the first.
            val firstData: Array<ByteArray?> = arrayOfNulls(2)
            val secondData: Array<ByteArray?> = arrayOfNulls(2)

            val deviceIdBytes = deviceId.toByteArray(StandardCharsets.UTF_8)
            firstData[0] = deviceIdBytes
            firstData[1] = byteArrayOf(typeByte)
            secondData[0] = deviceIdBytes

            val first = concatBytes(*firstData)
            // hash1 is the first 4 bytes of SHA-256(id || typeByte).
            val digest1 = MessageDigest.getInstance("SHA-256").apply { update(first) }.digest()
            val hash1 = java.util.Arrays.copyOfRange(digest1, 0, 4)
            secondData[1] = hash1

            val second = concatBytes(*secondData)
            // hash2 is the first 4 bytes of SHA-256(id || hash1); together they form 8 bytes, that
            // is 16 hex characters.
            val digest2 = MessageDigest.getInstance("SHA-256").apply { update(second) }.digest()
            val hash2 = java.util.Arrays.copyOfRange(digest2, 0, 4)
            val combined = concatBytes(hash1, hash2)

            var hexString = ""
            // combined is always 8 bytes, so this branch always runs.
            if (combined.isNotEmpty()) {
                val sb = StringBuilder()
                for (b in combined) {
                    // Formatting a negative Byte with %02X uses its unsigned value, so -1 gives
                    // "FF" and 10 gives "0A".
                    sb.append(String.format("%02X", b))
                }
                hexString = sb.toString()
            }

            // Uses whole-string equality despite the parameter's name, so the argument must be
            // exactly those 16 upper-case characters; lower-case hex never matches.
            if (hexString == prefix) {
                return deviceId
            }
        }
        // An empty list or no match yields "".
        return ""
    }

    @JvmStatic
    @Synchronized
    fun getRsaPublicKey(context: Context): String {
        // Fast path after the first load; @Synchronized on the object means concurrent first
        // callers wait, and only one of them reads preferences.
        if (rsaKeyLoaded) {
            AcLogUtil.i("AcIntercept.Rsa", "getNetRequestRsaPublicKey from memory:" + Thread.currentThread())
            return rsaPublicKey
        }
        // A missing or empty stored value leaves the current in-memory key in place.
        val localKey = PreferenceStore.from(context).preferences.getString("key_rsa_pubkey", "")
        if (!TextUtils.isEmpty(localKey)) {
            AcLogUtil.i("AcIntercept.Rsa", "refresh rsa public key:" + Thread.currentThread())
            rsaPublicKey = localKey!!
        }
        // Set even when nothing was stored, so later calls return the in-memory key without
        // retrying the lookup.
        rsaKeyLoaded = true
        AcLogUtil.i("AcIntercept.Rsa", "getNetRequestRsaPublicKey at last  " + Thread.currentThread())
        return rsaPublicKey
    }

    fun getDeviceType(context: Context): String {
        // Checks run in priority order: watch, TV, PC, tablet, fold, then Mobile. Callers get
        // these exact strings, including the capitalised "Watch" and "Mobile".
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType!!
        }
        val pm = context.packageManager
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            deviceType = "Watch"
        } else {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            var isTv = false
            // If the UiModeManager query fails, the error is logged and the device is treated as
            // not a TV.
            try {
                isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            } catch (e: Exception) {
                AcLogUtil.e("UCDeviceTypeFactory", "isTv failed", e)
            }
            if (isTv) {
                deviceType = "tv"
            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)) {
                deviceType = "pc"
            } else {
                val characteristics = SystemProperties.get("ro.build.characteristics", "")
                // Any characteristics value containing "tablet", for example "tablet", gives
                // "pad"; a null or empty value falls through to the fold check.
                if (characteristics != null && !characteristics.isEmpty() && characteristics.contains("tablet")) {
                    deviceType = "pad"
                } else {
                    var isFold = false
                    try {
                        // Reflection lookup; any failure, including the class not being present,
                        // is logged and the device is treated as not foldable.
                        val clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager")
                        val getInstanceMethod = clazz.getMethod("getInstance")
                        getInstanceMethod.isAccessible = true
                        // getInstance is static, so the receiver passed to invoke is ignored.
                        val instance = getInstanceMethod.invoke(clazz)
                        val hasFeatureMethod = clazz.getMethod("hasFeature", String::class.java)
                        hasFeatureMethod.isAccessible = true
                        // A result that is not a Boolean throws ClassCastException, which the
                        // catch below also handles.
                        isFold = hasFeatureMethod.invoke(clazz.cast(instance), "oplus.hardware.type.fold") as Boolean
                    } catch (e: Exception) {
                        AcLogUtil.e("UCDeviceTypeFactory", "isFold failed", e)
                    }
                    deviceType = if (isFold) "foldPhone" else "Mobile"
                }
            }
        }
        return deviceType!!
    }

    /**
     * Same as decodeXor.
     */
    fun xorDecodeFirst(s: String?): String {
        return decodeXor(s)
    }

    fun logInfo(s: String) {
        AcLogUtil.i("UCHttpHelper", s)
    }

    fun openConnection(method: String, url: String?, headers: Map<String, String>?): HttpURLConnection? {
        try {
            // Nothing goes over the network yet; the request is sent later by getOutputStream or
            // connect. Any exception here, including a bad or null URL, is logged and yields null,
            // so callers must check the result.
            val connection = URL(url).openConnection() as HttpURLConnection
            logInfo("request url: $url")
            connection.setRequestProperty("Accept", "*/*")
            connection.setRequestProperty("Accept-Language", "zh-cn")
            connection.setRequestProperty("Accept-Charset", "utf-8")
            connection.setRequestProperty("Connection", "Keep-Alive")
            // Caller headers are set after the defaults, and setRequestProperty replaces a value,
            // so a caller's Accept or Connection overrides the default.
            if (headers != null) {
                for (key in headers.keys) {
                    connection.setRequestProperty(key, headers[key])
                }
            }
            // Both timeouts are in milliseconds: 10 s to connect, 30 s for each read.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            // An unsupported method name raises ProtocolException, an IOException, which is caught
            // above and turned into null.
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
        // A null or empty url returns null before any connection is opened.
        if (TextUtils.isEmpty(url)) return null
        val connection = openConnection("POST", url, headers)
        if (connection != null) {
            // doOutput must be set before outputStream is requested. Getting that stream sends the
            // request, and its IOException is not caught here but propagates to the caller.
            connection.useCaches = false
            connection.doInput = true
            connection.doOutput = true
            val printWriter = PrintWriter(connection.outputStream)
            // An empty or null jsonParams still sends a POST, with an empty body.
            if (!TextUtils.isEmpty(jsonParams)) {
                printWriter.print(jsonParams)
            }
            printWriter.flush()
            printWriter.close()
            return readResponseBody(connection)
        }
        return null
    }

    @Throws(IOException::class)
    fun readResponseBody(connection: HttpURLConnection): ByteArray? {
        // connect() does nothing if the output stream already opened the connection; responseCode
        // waits for the server's reply.
        connection.connect()
        // Any code other than 200, including 201 or 204, is logged and yields null, with no body
        // read.
        if (connection.responseCode != 200) {
            logInfo("HTTP code: ${connection.responseCode}, url = ${connection.url}")
            return null
        }
        val contentEncoding = connection.contentEncoding
        // The body is gunzipped only when the Content-Encoding header contains "gzip"; otherwise
        // the raw stream is read.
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
            // Copies up to 4096 bytes per pass until read reports end of stream with -1.
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer, 0, buffer.size)
            }
            return outputStream.toByteArray()
        } finally {
            // A failure while closing is swallowed, so it cannot replace a body already read or an
            // exception from the copy loop.
            try {
                inputStream.close()
            } catch (e: IOException) {
                // ignored on close
            }
        }
    }

    fun onBackPressedDispatcherOwner(view: View, owner: OnBackPressedDispatcherOwner) {
        // Stores the owner under the view-tree tag id that androidx lookups read while walking up
        // from this view or its descendants.
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
    }

    fun setEmptyStateViewTitleColor(context: Context?, emptyStateView: COUIEmptyStateView) {
        // A null context or a missing title view leaves the title unchanged.
        if (context != null) {
            val titleView = emptyStateView.findViewById<TextView>(R.id.empty_view_title)
            if (titleView != null) {
                // Resolves the colour attribute from the given context's theme, so the title
                // follows that theme.
                val color = COUIContextUtil.getAttrColor(context, R.attr.couiColorLabelPrimary)
                titleView.setTextColor(color)
            }
        }
    }

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val sInstance: UcHttpHelper
        get() = this

    fun readStreamContent(stream: InputStream): String {
        // readLine strips line terminators and lines are appended with no separator, so "a\nb"
        // becomes "ab"; a read error is logged and the text read so far is returned.
        val reader = BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        var line: String?
        try {
            // also assigns each line before the null test, so the loop ends at end of stream.
            while (reader.readLine().also { line = it } != null) sb.append(line)
        } catch (e: Exception) {
            LogUtil.e("BaseHelper", "exceptionInfo：$e")
        } finally {
            // Closing the underlying stream releases the reader's source; a close error is only
            // logged.
            try { stream.close() } catch (e: Exception) { LogUtil.e("BaseHelper", "exceptionInfo：$e") }
        }
        return sb.toString()
    }

    // Walks up the parent chain and returns the first owner found.
    fun getNearKeyView(container: View): LifecycleOwner? {
        // Returns null when neither the view nor any ancestor has an owner set.
        return container.findViewTreeLifecycleOwner()
    }

    suspend fun first(flow: Flow<Any?>): Any? {
        // Throws NoSuchElementException when the flow ends without a value.
        return flow.first()
    }

    fun ensureSafeFlow(flow: Flow<Any?>): Flow<Any?> {
        // A StateFlow is already distinct and is passed through unchanged; distinctUntilChanged
        // does not stack on a flow it already made distinct.
        return if (flow is StateFlow) flow else flow.distinctUntilChanged()
    }

    fun flowOnContext(flow: Flow<Any?>, context: CoroutineContext): Flow<Any?> {
        // A Job in the context is rejected, and an empty context returns the same flow.
        return flow.flowOn(context)
    }

    @JvmStatic
    fun init(context: Context) {
        // Stores the application context so the field never holds the Activity or Service passed
        // in.
        appContext = context.applicationContext
        val monitor = ForegroundMonitor.Holder.instance
        // Throws ClassCastException if the application context is not an Application.
        val app = context.applicationContext as Application
        val callbacks = monitor.callbacks
        // Unregistering first means repeated init calls leave the monitor's callbacks registered
        // only once.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)
        AcLogUtil.i("AcProcessForegroundMonitor", "register")
        AcLogUtil.i("AcAppUtil", "init...")
    }

    fun ensureActive(context: CoroutineContext) {
        // Throws CancellationException if the context's Job is no longer active; a context with no
        // Job always passes.
        context.ensureActive()
    }

    /**
     * Maps primitive classes to their boxed types; for example Int::class.java is the primitive
     * "int", which becomes java.lang.Integer. Non-primitive classes are returned unchanged.
     */
    fun toObjectType(type: KClass<*>): Class<*> {
        var clazz: Class<*> = type.java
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
        // Unlike cancelJob, a missing Job is an error here rather than a no-op.
        return context[Job.Key]
            ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    }

    fun lastIndex(list: List<*>): Int {
        // An empty list gives -1.
        return list.size - 1
    }

    // "P" for the primary user, "D" for a demo user, otherwise "S".
    fun getUserType(context: Context): String {
        // Each Android user owns a range of 100000 uids, so the division gives the user id; for
        // example uid 1010123 belongs to user 10, and user 0 gives "P".
        val userId = android.os.Process.myUid() / 100000
        if (userId == 0) {
            return "P"
        }
        // A missing UserManager is treated as not a demo user.
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager?
        if (userManager?.isDemoUser ?: false) {
            return "D"
        }
        return "S"
    }

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Every CoroutineExceptionHandler registered through ServiceLoader gets the exception. If
        // a handler throws, that failure goes to the thread's uncaught handler, or the original
        // exception does when the handler rethrew the same object, and the loop moves on to the
        // next handler.
        for (handler in ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val error: Throwable
                if (exception === t) {
                    error = exception
                } else {
                    // Wraps the handler's failure and attaches the original exception as
                    // suppressed, so both appear in one report.
                    error = RuntimeException("Exception while trying to handle coroutine exception", t)
                    error.addSuppressed(exception)
                }
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, error)
            }
        }
        // Runs after all handlers, so the exception always reaches the current thread's uncaught
        // handler, which is its thread group when none is set.
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    // Bit 1 of mask resets onCancelling to false, bit 2 sets invokeImmediately.
    @OptIn(InternalCoroutinesApi::class)
    fun invokeOnCompletionDefault(job: Job, onCancelling: Boolean, handler: (Throwable?) -> Unit, mask: Int): DisposableHandle {
        // Example: mask 3 calls invokeOnCompletion(false, true, handler) whatever onCancelling
        // was; mask 0 keeps onCancelling and sets invokeImmediately to false.
        var cancelling = onCancelling
        var invokeImmediately = false
        if ((mask and 1) != 0) {
            cancelling = false
        }
        if ((mask and 2) != 0) {
            invokeImmediately = true
        }
        return job.invokeOnCompletion(cancelling, invokeImmediately, handler)
    }

    fun isAndroidGetsocknameError(error: AssertionError): Boolean {
        // True only when the error has a cause and a message containing "getsockname failed"; a
        // null message gives false.
        var result = false
        if (error.cause != null) {
            val message = error.message
            if (message?.contains("getsockname failed") ?: false) {
                result = true
            }
        }
        return result
    }

    fun listOfSingle(value: Any?): List<Any?> {
        // The returned list is immutable and holds exactly one element, which may be null.
        return Collections.singletonList(value)
    }

    fun listOfElements(vararg elements: Any?): List<Any?> {
        // A non-empty result is a fixed-size view backed by the vararg array; an empty call
        // returns the shared empty list.
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    fun newObnonixManager(parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? {
        Log.d("ReflectionHelper", " newInstanceByConstructor : com.oplus.evolution.ObnonixManager")
        try {
            // getConstructor only finds a public constructor whose parameter types match exactly.
            // An exception thrown by the constructor itself arrives as InvocationTargetException
            // and is handled by the final catch; every failure path returns null.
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
            Log.e("ReflectionHelper", "newInstanceByConstructor exception caught : " + e.message)
        }
        return null
    }

    // Takes the hint from the nearest ancestor that provides one.
    fun fillHintText(view: View, info: EditorInfo, connection: InputConnection?) {
        // An existing hint is never overwritten, and nothing happens without a connection. The
        // walk stops at the first WithHint ancestor.
        if (connection != null && info.hintText == null) {
            var parent: ViewParent? = view.parent
            // The walk also ends at the first parent that is not a View, which is the case at the
            // top of the hierarchy, and then the hint stays null.
            while (parent is View) {
                if (parent is WithHint) {
                    // Returns even if the ancestor's hint is null, so views further up are never
                    // consulted.
                    info.hintText = (parent as WithHint).getHint()
                    return
                }
                parent = (parent as View).parent
            }
        }
    }

    fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
        var result = list
        val size = list.size
        // A single element is copied into an immutable singleton list, an empty list becomes the
        // shared empty list, and two or more elements return the same list object.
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
        // Nulls the half-open range from fromIndex to toIndex; when fromIndex is at or above
        // toIndex nothing changes, and indices outside the array throw.
        for (index in fromIndex until toIndex) {
            array[index] = null
        }
    }

    @Throws(IOException::class)
    fun socketSink(socket: Socket): Sink {
        // The socket's timeout governs both the stream and the returned sink.
        return socket.sink()
    }

    fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
        // Example: array [a, b, c] with offset 1 and length 2 matches [b, c]; elements are
        // compared with equals, and a size mismatch returns false at once.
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
    fun socketSource(socket: Socket): Source {
        // The socket's timeout governs both the stream and the returned source.
        return socket.source()
    }

    fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, collection: Collection<*>): String {
        // Capacity is only an estimate of three characters per element plus brackets; the builder
        // grows as needed.
        val builder = StringBuilder(length * 3 + 2)
        builder.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                builder.append(", ")
            }
            val element = array[offset + index]
            // Writes a placeholder when the collection contains itself, which keeps the
            // collection's own toString from recursing forever.
            if (element === collection) {
                builder.append("(this Collection)")
            } else {
                builder.append(element)
            }
        }
        return builder.append("]").toString()
    }

    fun inputStreamSource(stream: InputStream): Source {
        // No deadline, so reads wait as long as the stream does.
        return stream.source()
    }

    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        // A transform takes precedence; otherwise null is written as "null", a Char as a single
        // character, and any other value through toString.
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

    fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
        // Either way the result is a new mutable list that the caller owns.
        return if (elements.size == 0) ArrayList() else arrayListOf(*elements)
    }

    fun throwIndexOverflow() {
        // Always throws, so callers can use it as the overflow branch of an index counter.
        throw ArithmeticException("Index overflow has happened.")
    }

    fun arrayOfUninitializedElements(capacity: Int): Array<Any?> {
        // A capacity of 0 gives an empty array; every slot of a larger array starts as null.
        if (capacity < 0) {
            throw IllegalArgumentException("capacity must be non-negative.")
        }
        return arrayOfNulls<Any>(capacity)
    }

    @JvmStatic
    fun bufferSink(sink: Sink): BufferedSink {
        // Writes stay in okio's buffer until flush, emit or close pushes them to the wrapped sink.
        return sink.buffer()
    }

    fun bufferSource(source: Source): BufferedSource {
        // Reads from the returned source pull from the wrapped source in buffered chunks, so bytes
        // may be read ahead of what the caller has consumed.
        return source.buffer()
    }

    fun buildShortClassTag(owner: LifecycleOwner?, builder: StringBuilder) {
        // Example: a MainActivity whose identity hash is 1a2b gives "MainActivity{1a2b"; this
        // method never appends the closing brace.
        if (owner == null) {
            builder.append("null")
        } else {
            var simpleName = owner.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot; for example "com.x.Foo$1" becomes "Foo$1".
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
        // A context with no Job is left untouched.
        context[Job]?.cancel(cause)
    }

    fun checkState(condition: Boolean) {
        // Throws IllegalStateException with no message whenever condition is false.
        if (!condition) {
            throw IllegalStateException()
        }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending cause, an exception from close propagates to the caller.
            if (cause == null) {
                closeable.close()
            } else {
                // With a pending cause, a close failure is added to that cause and not thrown here.
                try {
                    closeable.close()
                } catch (t: Throwable) {
                    cause.addSuppressed(t)
                }
            }
        }
    }

    suspend fun collectLatest(flow: Flow<Any?>, action: suspend (Any?) -> Unit) {
        // A new value cancels the action still running for the previous one, so only the latest
        // value's action is sure to finish.
        flow.collectLatest(action)
    }

    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): ViewModelLazy<VM> {
        // The fragment is not used. The ViewModel is created on first access of value, and the
        // store and factory producers are invoked at that moment.
        return ViewModelLazy(viewModelClass, storeProducer, factoryProducer)
    }

    // Deletes everything below the directory; the first failure is rethrown at the end.
    fun deleteContents(fileSystem: FileSystem, directory: Path) {
        // A directory that does not exist counts as already empty; other listing errors propagate.
        val children: List<Path> = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        for (child in children) {
            try {
                // Subdirectories are emptied before they are deleted, because a non-empty
                // directory cannot be deleted.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                // Only the first failure is kept, and deletion continues with the remaining
                // children.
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
