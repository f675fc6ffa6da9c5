/*
 * Builds a populated device record for a discovered remote device and keeps DeviceInfoCache and
 * the conversation database in step with it. load() first compares the given DeviceInfo with the
 * cached entry for the same deviceId and reuses the cached instance when every compared field
 * matches. Otherwise it works out contact status from the msisdn hashes, reads name, phone numbers
 * and photo from the Android contacts provider or falls back to a default avatar, and caches the
 * result. It then fills an empty brRealDeviceId and pushes contact and participant changes into
 * the conversation stored for that deviceId.
 */
package app.obnonix

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.conversation2.FenleViaApp
import app.userinfo2.DeviceInfo
import com.oplus.fenlevia.R
import tile.letter.AvatarLoader
import contact.ContactPhotoLoader
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo as Participant
import app.db.DbUtils
import app.fenlevia.util.LogUtils
import app.fenlevia.network.ObnoNixUris
import app.audio.RemoteSenderInfoUtils
import app.userinfo.UserInfoCollectionManager
import uc.helper.UcHttpHelper
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 设备数据加载器
 *
 * 负责设备的完整数据加载流程，包括：
 * - 缓存管理：检查和更新 DeviceInfo 缓存
 * - 联系人判断：判断设备是否为联系人
 * - Android 联系人查询：查询联系人 URI 获取联系人信息
 * - 头像加载：加载联系人头像或创建默认头像
 * - 真实设备 ID 获取：获取设备的 brRealDeviceId
 * - 会话更新：更新数据库中会话的联系人及参与者信息
 */
class DeviceDataLoader(private val deviceInfo: DeviceInfo) {

    /**
     * 加载设备数据
     * @return DeviceInfo 加载完成的设备信息
     */
    suspend fun load(): DeviceInfo {
        // Local copy that shadows the constructor property; it may later be replaced by the cached
        // instance or by a fresh copy, and that object is the one returned.
        var deviceInfo: DeviceInfo = this.deviceInfo

        // 1. 检查缓存中是否已有相同的设备信息
        val deviceCache: DeviceInfoCache = DeviceInfoCache
        // The cache holds weak references, so a collected entry returns null here and is treated
        // as a new device.
        val cacheDeviceInfo = deviceCache.getDevice(deviceInfo.deviceId)
        // A device counts as new unless every listed field matches the cached entry; msisdnHashes
        // is compared by array content, so an equal array held in a different instance still
        // matches.
        val newFound = cacheDeviceInfo == null || !(deviceInfo.deviceId == cacheDeviceInfo.deviceId &&
                deviceInfo.nickName == cacheDeviceInfo.nickName &&
                deviceInfo.operateMode == cacheDeviceInfo.operateMode &&
                deviceInfo.msisdnHashes.contentEquals(cacheDeviceInfo.msisdnHashes) &&
                deviceInfo.brRealDeviceId == cacheDeviceInfo.brRealDeviceId &&
                deviceInfo.blrTmpHash == cacheDeviceInfo.blrTmpHash &&
                deviceInfo.blrShortMacHash == cacheDeviceInfo.blrShortMacHash &&
                deviceInfo.version == cacheDeviceInfo.version &&
                deviceInfo.version2State == cacheDeviceInfo.version2State)
        if (newFound) {
            // 2. 判断是否为联系人
            val context: Context? = FenleViaApp.appContext
            val remoteDeviceId = deviceInfo.deviceId
            val msisdnHashes = deviceInfo.msisdnHashes
            // -1 means no contact was found, and it stays -1 for any hash count other than 1 or 2.
            var contactId: Long = -1
            if (msisdnHashes != null && msisdnHashes.isNotEmpty()) {
                when (msisdnHashes.size) {
                    1 -> { // 只有一个手机号，检查是否为联系人
                        val ids = ObnoNixData.queryContactIds(context, msisdnHashes[0])
                        if (ids != null && ids.isNotEmpty()) {
                            contactId = ids[0]
                            LogUtils.debug("NL_ObnoNixData", "isInContactsByNumHash $contactId")
                        }
                    }
                    // Both hashes are always queried; the first hash wins when both resolve, for
                    // example ids=[12] and ids1=[40] gives contactId 12.
                    2 -> { // 有两个手机号，只要有一个为联系人即可
                        val ids = ObnoNixData.queryContactIds(context, msisdnHashes[0])
                        val ids1 = ObnoNixData.queryContactIds(context, msisdnHashes[1])
                        if (ids != null && ids.isNotEmpty()) {
                            contactId = ids[0]
                        } else if (ids1 != null && ids1.isNotEmpty()) {
                            contactId = ids1[0]
                        }
                    }
                }
            } else {
                LogUtils.debug("NL_ObnoNixData", "isInContactsByNumHash: deviceId: $remoteDeviceId, numberHash null, return -1")
            }
            if (contactId == -1L) {
                deviceInfo.isContact = false
            } else {
                deviceInfo.isContact = true
                // lastUpdateTime carries the contact id from here on; it builds the contacts URI
                // below and becomes ContactInfo2.contactId in step 5.
                deviceInfo.lastUpdateTime = contactId
                LogUtils.debug("NL_ObnoNixData", "have new contact")
                // 记录新增的联系人
                UserInfoCollectionManager.instance.recordInfo(301, FenleViaApp.appContext.getString(R.string.content_empty))
            }
            // The copy takes the field values as they stand now, including isContact and
            // lastUpdateTime. In the contact branch only its isContact is read, and all later
            // edits go to deviceInfo. In the non-contact branch the copy replaces deviceInfo.
            val newDeviceInfo = DeviceInfo(
                deviceInfo.deviceId,
                deviceInfo.brRealDeviceId,
                deviceInfo.blrTmpHash,
                deviceInfo.version,
                deviceInfo.version2State,
                deviceInfo.blrShortMacHash,
                deviceInfo.nickName,
                deviceInfo.msisdnHashes,
                deviceInfo.operateMode,
                deviceInfo.isContact,
                deviceInfo.lastUpdateTime,
                deviceInfo.contactName,
                deviceInfo.alias,
                deviceInfo.department,
                deviceInfo.icon,
                deviceInfo.cacheTime
            )

            // 3. 如果是联系人，通过联系人 URI 获取 Display Name 和头像
            if (newDeviceInfo.isContact) {
                val imageLoader = ContactPhotoLoader.instance.value
                val context1: Context? = FenleViaApp.appContext
                val contactId1 = deviceInfo.lastUpdateTime.toString()
                // Produces contactsUri/<contactId>/data, so the query returns every data row of
                // that single contact.
                val uri = if (contactId1.isEmpty()) null else Uri.withAppendedPath(Uri.withAppendedPath(
                    ContactPhotoLoader.contactsUri, contactId1), "data")
                if (context1 != null && uri != null) {
                    runCatching {
                        var photoUri: Uri? = null
                        var photoThumbUri: Uri? = null
                        context1.contentResolver.query(uri, arrayOf(
                            "mimetype",
                            "data1",
                            "data4",
                            "display_name",
                            "photo_uri",
                            "photo_thumb_uri"
                        ), null, null, null)?.use { cursor ->
                            val phoneNumberList = ArrayList<String>()
                            // Rows whose mimetype is not phone_v2 are skipped whole, name and
                            // photo included. Display name and photo URIs are overwritten on each
                            // remaining row, so the last phone row decides them.
                            while (cursor.moveToNext()) {
                                val index = cursor.getColumnIndex("mimetype")
                                if (index != -1) {
                                    val mime = cursor.getString(index)
                                    // 只处理电话号码类型的数据行
                                    if ("vnd.android.cursor.item/phone_v2" != mime) {
                                        continue
                                    }
                                    // data4 is read first and data1 is the fallback when data4 is
                                    // null or empty; a row with both empty adds no number.
                                    var phone = cursor.getString(cursor.getColumnIndex("data4"))
                                    if (phone == null || phone.isEmpty()) {
                                        phone = cursor.getString(cursor.getColumnIndex("data1"))
                                    }
                                    if (phone != null && phone.isNotEmpty()) {
                                        phoneNumberList.add(phone)
                                    }
                                }
                                // 检查 "display_name" 列是否存在
                                val displayNameIndex = cursor.getColumnIndex("display_name")
                                if (displayNameIndex != -1) {
                                    deviceInfo.contactName = cursor.getString(displayNameIndex)
                                }
                                // 检查 "photo_uri" 列是否存在且值不为 null
                                val photoUriColumn = cursor.getColumnIndex("photo_uri")
                                val photo = cursor.getString(photoUriColumn)
                                // alias keeps the raw photo_uri string, which step 5 later passes
                                // on as ContactInfo2.photoUri.
                                deviceInfo.alias = photo
                                photoUri = if (photoUriColumn != -1 && photo != null) Uri.parse(photo) else null

                                // 检查 "photo_thumb_uri" 列是否存在且值不为 null
                                val photoThumbUriIndex = cursor.getColumnIndex("photo_thumb_uri")
                                photoThumbUri = if (photoThumbUriIndex != -1 && cursor.getString(photoThumbUriIndex) != null) {
                                    Uri.parse(cursor.getString(photoThumbUriIndex))
                                } else {
                                    null
                                }
                            }
                            // Runs once after all rows, and only when the query returned a cursor,
                            // with every number collected.
                            imageLoader.fillPhoneNumbers(deviceInfo, phoneNumberList)
                        }
                        // 3.1 优先用 photoUri 加载头像
                        if (photoUri == null) {
                            // Clears any earlier icon so that the default-avatar check below
                            // applies when the contact has no photo.
                            deviceInfo.icon = null
                        }
                        if (photoUri != null) {
                            var icon = imageLoader.loadPhoto(context1, photoUri)
                            if (icon == null) {
                                // 3.2 若 photoUri 加载不到，尝试用 photoThumbUri
                                icon = imageLoader.loadPhoto(context1, photoThumbUri)
                            }
                            deviceInfo.icon = icon
                        }
                    }.getOrElse {
                        // A failure anywhere in the query or photo loading is only logged; fields
                        // already set on deviceInfo are kept and the default-avatar step still
                        // runs.
                        LogUtils.error("NL_ContactInfoQuery", "queryContactInfo failed")
                    }
                }
                // 3.3 都获取不到头像时，使用默认头像并更新展示名称
                if (deviceInfo.icon == null) {
                    LogUtils.debug("NL_ObnoNixData", "uri icon is null")
                    // Only a non-null empty name is replaced by nickName; a null name is passed
                    // unchanged to the avatar loader.
                    if (deviceInfo.contactName != null && deviceInfo.contactName!!.isEmpty()) {
                        deviceInfo.contactName = deviceInfo.nickName
                    }
                    deviceInfo.icon = AvatarLoader.loadDefaultAvatar(
                        FenleViaApp.createThemedContext(), deviceInfo.contactName)
                }
            } else {
                // 非联系人，直接使用 nickName 作为展示名称。
                newDeviceInfo.contactName = newDeviceInfo.nickName
                deviceInfo = newDeviceInfo
            }
            LogUtils.debug("NL_ObnoNixData", "found new device: $deviceInfo")
            // The entry is removed and then put again under the same deviceId, wrapped in a new
            // WeakReference to the object that will be returned.
            deviceCache.cache.remove(deviceInfo.deviceId)
            deviceCache.cache.put(deviceInfo.deviceId, WeakReference(deviceInfo))
        } else {
            // On a cache hit the passed-in object is dropped, and the brRealDeviceId and cacheTime
            // writes below go to the shared cached instance.
            deviceInfo = cacheDeviceInfo!!
        }

        // 4. 获取 brRealDeviceId
        if (TextUtils.isEmpty(deviceInfo.brRealDeviceId)) {
            val version = deviceInfo.version
            val blrTmpHash = deviceInfo.blrTmpHash
            val blrShortMacHash = deviceInfo.blrShortMacHash
            var realDeviceId = ""
            val realDeviceIds = ObnoNixData.deviceNames
            // deviceNames is a shared map from blrTmpHash to a resolved id, so a hash resolved
            // once skips the database query and the matching on later loads.
            val cachedId = realDeviceIds[blrTmpHash]
            if (!TextUtils.isEmpty(cachedId)) {
                realDeviceId = cachedId!!
            } else {
                val context = FenleViaApp.appContext
                val deviceIds = ArrayList<String>()
                runCatching {
                    // Finds stored participants whose short MAC hash equals this device's,
                    // compared in upper case with Locale.ROOT so the result does not depend on the
                    // device locale.
                    context.contentResolver.query(
                        ObnoNixUris.ParticipantsUris.PARTICIPANTS_URI,
                        arrayOf("br_real_device_id"),
                        "br_short_mac_hash = ?",
                        arrayOf(blrShortMacHash.uppercase(Locale.ROOT)),
                        null
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val id = cursor.getString(0)
                            if (id != null) {
                                deviceIds.add(id)
                                continue
                            }
                            LogUtils.debug("DbUtils", "getExitDeviceIdBySuf: Empty DeviceID")
                        }
                    }
                }.exceptionOrNull()?.let {
                    LogUtils.error("DbUtils", "getExitDeviceIdBySuf: exception: ", it)
                }
                LogUtils.debug("DbUtils", "getExitDeviceIdBySuf: count: ${deviceIds.size}")
                // With no candidate ids, matching is skipped and realDeviceId stays an empty
                // string.
                if (deviceIds.size < 1) {
                    LogUtils.debug("NL_ObnoNixData", "listDevices is empty ")
                } else {
                    runCatching {
                        val matched = UcHttpHelper.findMatchingAddress(version, blrTmpHash, deviceIds)
                        if (TextUtils.isEmpty(matched)) {
                            LogUtils.debug("NL_ObnoNixData", "match devices is empty ${version.toInt()} -- $blrTmpHash")
                        } else {
                            // Only a non-empty match is remembered for the hash; realDeviceId
                            // takes the returned value either way.
                            realDeviceIds[blrTmpHash] = matched
                        }
                        realDeviceId = matched
                    }.exceptionOrNull()?.let {
                        LogUtils.error("NL_ObnoNixData", "getExistDeviceId: exception: ", it)
                    }
                }
            }
            // When nothing resolved, this writes an empty string, so the lookup runs again on the
            // next load.
            deviceInfo.brRealDeviceId = realDeviceId
        }

        // 5. 获取会话信息
        var brMac: String? = null
        val context: Context = FenleViaApp.appContext
        // Without a stored conversation for the deviceId, steps 5 and 6 are skipped and the device
        // info is returned as it is.
        val conversationEntry = DbUtils.getConversationByDeviceId(context, deviceInfo.deviceId)
        if (conversationEntry != null) {
            deviceInfo.cacheTime = conversationEntry.sortTimestamp
            val msisdnHashes = deviceInfo.msisdnHashes
            val hasNumber = msisdnHashes != null && msisdnHashes.isNotEmpty()
            val contactInfo = ContactInfo2()
            val contactId = deviceInfo.lastUpdateTime
            // Negative ids, such as the -1 no-contact value, are sent as 0.
            contactInfo.contactId = if (contactId < 0L) 0L else contactId
            contactInfo.number = ContactInfo2.format(deviceInfo.department, "no-num")
            contactInfo.name = deviceInfo.contactName
            contactInfo.photoUri = deviceInfo.alias
            // hasNumber is true only when at least one msisdn hash exists; true and
            // "device-refresh" are passed as fixed arguments.
            RemoteSenderInfoUtils.updateSender(contactInfo, conversationEntry, true, hasNumber, "device-refresh")

            // 6. 更新数据库中会话的参与者信息
            val participant = Participant()
            participant.deviceName = deviceInfo.nickName
            participant.brRealDeviceId = deviceInfo.brRealDeviceId
            // Reads the first participant, so the conversation must have at least one.
            val oldParticipant = conversationEntry.participants[0]
            // Each value is passed only when it differs from the stored participant and null
            // otherwise. For example, a changed name with the same brRealDeviceId sends newName
            // with brMac null.
            val newName = if (participant.deviceName != oldParticipant.deviceName) participant.deviceName else null
            if (participant.brRealDeviceId != oldParticipant.brRealDeviceId) {
                LogUtils.debug("RemoteSenderInfoUtils", "update br mac ")
                brMac = participant.brRealDeviceId
            }
            // The database is written only when the name or brRealDeviceId changed.
            if (newName != null || brMac != null) {
                DbUtils.updateParticipantInfo(FenleViaApp.appContext, oldParticipant.deviceId, brMac, newName)
            }
        }
        return deviceInfo
    }
}
