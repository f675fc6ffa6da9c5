/*
 * Holds the runtime permissions the app asks for, string resources that describe each one, a check
 * that every permission in a set is granted, and a shortcut to this app's page in system settings.
 * The four resource maps have the same keys. READ_PHONE_NUMBERS reuses the contact strings, and
 * READ_PHONE_STATE has no entry in any of them.
 */
package com.oplus.fenlevia.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.oplus.fenlevia.R

object PermissionCheckUtils {

    /**
     * Five permissions, which can be passed to hasPermissions.
     */
    @JvmField
    val requiredPermissions: Array<String> = arrayOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * Maps a permission name to the detail text for its request; READ_PHONE_NUMBERS shares the
     * contact text.
     */
    @JvmField
    val permissionDetailResIds: HashMap<String, Int> = hashMapOf(
        Manifest.permission.READ_CONTACTS to R.string.nl_enable_contact_permission_detail_new,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.nl_enable_bt_permission_detail_new,
        Manifest.permission.POST_NOTIFICATIONS to R.string.nl_enable_notify_permission_detail_new,
        Manifest.permission.CALL_PHONE to R.string.nl_enable_dial_permission_detail_new,
        Manifest.permission.READ_PHONE_NUMBERS to R.string.nl_enable_contact_permission_detail_new
    )

    /**
     * Title counterparts of permissionDetailResIds, with the same keys.
     */
    @JvmField
    val permissionTitleResIds: HashMap<String, Int> = hashMapOf(
        Manifest.permission.READ_CONTACTS to R.string.nl_enable_contact_permission_title,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.nl_enable_bt_permission_title,
        Manifest.permission.POST_NOTIFICATIONS to R.string.nl_enable_notify_permission_title,
        Manifest.permission.CALL_PHONE to R.string.nl_enable_dial_permission_title,
        Manifest.permission.READ_PHONE_NUMBERS to R.string.nl_enable_contact_permission_title
    )

    /**
     * Detail text for the permission-check screen, keyed like the request maps.
     */
    @JvmField
    val permissionCheckDetailResIds: HashMap<String, Int> = hashMapOf(
        Manifest.permission.READ_CONTACTS to R.string.nl_permission_check_contact_detail,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.nl_permission_check_bt_detail,
        Manifest.permission.POST_NOTIFICATIONS to R.string.nl_permission_check_notify_detail,
        Manifest.permission.CALL_PHONE to R.string.nl_permission_check_dial_detail,
        Manifest.permission.READ_PHONE_NUMBERS to R.string.nl_permission_check_contact_detail
    )

    /**
     * Title text for the permission-check screen, with the same keys as the detail map above.
     */
    @JvmField
    val permissionCheckTitleResIds: HashMap<String, Int> = hashMapOf(
        Manifest.permission.READ_CONTACTS to R.string.nl_permission_check_contact,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.nl_permission_check_bt,
        Manifest.permission.POST_NOTIFICATIONS to R.string.nl_permission_check_notify,
        Manifest.permission.CALL_PHONE to R.string.nl_permission_check_dial,
        Manifest.permission.READ_PHONE_NUMBERS to R.string.nl_permission_check_contact
    )

    private const val TAG = "PermissionCheckUtils"

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission that is not granted. An empty array gives true.
        return permissions.all { permission ->
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun openAppDetailSettings(activity: Activity?) {
        if (activity == null) {
            return
        }
        Log.d(TAG, "startAppDetailSettings")
        // Builds the URI "package:com.oplus.fenlevia", which opens the details page for that fixed
        // package, not for the calling context's package.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                "com.oplus.fenlevia"
                , null
            )
        )
        CommonUtils.startActivitySafely(activity, intent)
    }
}
