/*
 * Wraps android.util.Log. Debug, info and warn output appears only when the
 * persist.sys.assert.panic system property is true, while error output is always written.
 * maskString shortens values before they are logged.
 */
package app.fenlevia.util

import android.util.Log
import com.oplus.wrapper.os.SystemProperties

object LogUtils {

    /**
     * The property is read once, on first use. If SystemProperties throws, the failure is logged
     * and debug output stays off. A later change to the property is not seen, because the lazy
     * value is kept.
     */
    private val debugEnabledLazy = lazy {
        return@lazy runCatching {
            SystemProperties.getBoolean("persist.sys.assert.panic", false)
        }.onFailure {
            Log.e("LogUtils", "SystemProperties not available, using default value", it)
        }.getOrDefault(false)
    }

    /**
     * 检查是否启用调试日志
     *
     * 通过系统属性 persist.sys.assert.panic 控制，默认为 false
     */
    @JvmStatic
    fun isDebugEnabled(): Boolean = debugEnabledLazy.value

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        // Only debug also drops the message when the tag is null.
        if (tag != null && msg != null && isDebugEnabled()) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        if (msg != null && isDebugEnabled()) {
            Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        if (msg != null && isDebugEnabled()) {
            Log.w(tag, msg)
        }
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        if (msg != null) {
            Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun error(tag: String?, msg: String?, t: Throwable?) {
        Log.e(tag, msg, t)
    }

    @JvmStatic
    fun maskString(content: String?): String {
        if (content.isNullOrEmpty()) {
            return "EMPTY"
        }
        return content.toCharArray().let {
            when {
                it.size > 4 -> "${it[0]}****${it[it.size - 1]}"
                it.size < 3 -> "${it[0]}*"
                else -> "${it[0]}**${it[it.size - 1]}"
            }
        }
    }
}
