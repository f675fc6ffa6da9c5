package app.obnonix

import android.util.ArrayMap
import android.util.LruCache
import app.userinfo2.DeviceInfo
import java.lang.ref.WeakReference

/**
 * 设备信息缓存管理类
 *
 * 负责管理 DeviceInfo 的 LruCache 缓存，提供：
 * - 缓存容量管理（默认100个条目）
 * - 设备信息查询
 * - 缓存快照获取
 */
object DeviceInfoCache {

    // 设备缓存，缓冲池大小为100
    val cache: LruCache<String, WeakReference<DeviceInfo>> =
        LruCache<String, WeakReference<DeviceInfo>>(100)

    /**
     * 获取缓存中的设备信息
     * @param deviceId 设备 ID
     * @return 设备信息，不存在则返回 null
     */
    fun getDevice(deviceId: String?): DeviceInfo? {
        deviceId ?: return null
        // Null when the id was evicted from the 100-entry LRU or the referenced object was
        // collected.
        val ref = cache.get(deviceId)
        return ref?.get()
    }

    /**
     * 获取缓存快照的副本
     * @return 缓存快照
     */
    fun snapshot(): ArrayMap<String, DeviceInfo?> {
        val newCache = ArrayMap<String, DeviceInfo?>()
        val previousCache = cache.snapshot()
        for ((key, ref) in previousCache) newCache[key] = ref?.get()
        return newCache
    }
}
