/*
 * Holds the identifiers, hashes, names and cache timestamp that describe one device, with a
 * display name that prefers the contact name. Identity depends on deviceId alone: equals and
 * hashCode use only that field, while equalsContent compares nearly every field to detect changed
 * data for the same device. toString masks the names and msisdnHashes through LogUtils before they
 * appear in text.
 */
package app.userinfo2

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.fenlevia.util.LogUtils
import java.util.Arrays

class DeviceInfo {
    var deviceId: String
    var msisdnHashes: Array<String>? = null
    var brRealDeviceId: String
    var nickName: String? = null

    var alias: String? = null
    var contactName: String? = null

    var blrTmpHash: String
    var version: Byte = 0
    var version2State: Int = 0
    var blrShortMacHash: String

    var operateMode: Int = 0
    var isContact: Boolean = false
    var department: String? = null
    /**
     * Stays -1 until it is set; the full constructor overwrites it.
     */
    var lastUpdateTime: Long = -1L


    var icon: Drawable? = null
    /**
     * Holds epoch milliseconds when the entry was cached; null means never cached, and
     * isCacheValid treats that as expired.
     */
    var cacheTime: Long? = null


    constructor(
        deviceId: String,
        brRealDeviceId: String,
        blrTmpHash: String,
        version: Byte,
        version2State: Int,
        blrShortMacHash: String,
        nickName: String?,
        msisdnHashes: Array<String>?,
        operateMode: Int,
        isContact: Boolean,
        lastUpdateTime: Long,
        contactName: String?,
        alias: String?,
        department: String?,
        icon: Drawable?,
        cacheTime: Long?,
    ) {
        this.deviceId = deviceId
        this.brRealDeviceId = brRealDeviceId
        this.blrTmpHash = blrTmpHash
        this.version = version
        this.version2State = version2State
        this.blrShortMacHash = blrShortMacHash
        this.nickName = nickName
        this.msisdnHashes = msisdnHashes
        this.operateMode = operateMode
        this.isContact = isContact
        this.lastUpdateTime = lastUpdateTime
        this.contactName = contactName
        this.alias = alias
        this.department = department
        this.icon = icon
        this.cacheTime = cacheTime
    }

    /**
     * Empty strings fill the non-null fields, and every other field keeps its declared default.
     */
    constructor() {
        this.deviceId = ""
        this.brRealDeviceId = ""
        this.blrTmpHash = ""
        this.blrShortMacHash = ""
    }

    val displayName: String?
        get() = if (TextUtils.isEmpty(contactName)) {
            nickName
        } else {
            contactName
        }

    fun equalsContent(deviceInfo: DeviceInfo): Boolean {
        // The icon field is not compared. Arrays.equals treats two null msisdnHashes arrays as
        // equal and otherwise compares them element by element.
        return ((deviceInfo.deviceId == deviceId) && (deviceInfo.nickName == nickName)) && (deviceInfo.operateMode == this.operateMode) && Arrays.equals(
            deviceInfo.msisdnHashes,
            this.msisdnHashes
        ) && (deviceInfo.brRealDeviceId == brRealDeviceId) && (deviceInfo.blrTmpHash == blrTmpHash) && (deviceInfo.blrShortMacHash == blrShortMacHash) && (deviceInfo.version == version) && (deviceInfo.version2State == version2State) && (deviceInfo.isContact == isContact) && (deviceInfo.lastUpdateTime == lastUpdateTime) && (deviceInfo.alias == alias) && (deviceInfo.department == department) && (deviceInfo.contactName == contactName) && (deviceInfo.cacheTime == cacheTime)
    }

    fun isCacheValid(): Boolean {
        val cacheTime = cacheTime
        // The cache is valid only if less than 30 days have passed: 30 × 24 × 60 × 60 × 1000 =
        // 2,592,000,000 ms, computed in Long so it does not overflow Int.
        return if (cacheTime != null) (System.currentTimeMillis() - cacheTime) < (30L * 24 * 60 * 60 * 1000) else false
    }

    override fun equals(other: Any?): Boolean {
        if ((other == null) || (other !is DeviceInfo)) {
            return false
        }
        // Two entries with the same deviceId are equal even if every other field differs, so
        // hashed sets and maps keep only one entry per device.
        return this.deviceId == (other).deviceId
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    override fun toString(): String {
        val nickName2 = LogUtils.maskString(nickName)
        val contactName2 = LogUtils.maskString(contactName)

        // contentToString yields the text null for a null array, and that text is masked like any
        // other string.
        val msisArrayHashes = LogUtils.maskString(msisdnHashes.contentToString())
        return "nickName: ${nickName2}, contactName:${contactName2}, version2State: $version2State, deviceId: $deviceId, blrTmpHash: $blrTmpHash, msisdnHash: $msisArrayHashes, operateMode: $operateMode,isContact: $isContact"
    }
}
