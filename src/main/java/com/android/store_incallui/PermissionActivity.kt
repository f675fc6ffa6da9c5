/*
 * Walks the user through permission checks and then closes itself. onCreate asks the generated
 * dispatcher to check the Bluetooth-connect permission. That check's callback asks the dispatcher
 * to check read-storage. The read-storage callback opens overlay settings when drawing overlays is
 * not allowed, then finishes. The error handlers finish at once, and the settings handlers open
 * this app's details page.
 */
package com.android.store_incallui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity

class PermissionActivity : AppCompatActivity() {

    fun startPermissionSettings() {
        startActivity(Intent().apply {
            action = ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a URI of the form package:<packageName>, which tells the details-settings
            // screen which app to show.
            data = Uri.parse("$PACKAGE$packageName")
        })
    }

    fun requestBlueToothConnectPermissionError() {
        finish()
    }

    fun startBlueToothConnectPermissionSettings() {
        startPermissionSettings()
    }

    fun requestReadStoragePermissionError() {
        finish()
    }

    fun startReadStoragePermissionSettings() {
        startPermissionSettings()
    }

    fun checkBlueToothConnectPermission() {
        // Starts the read-storage check through the dispatcher, so the two checks run one after
        // the other.
        PermissionActivityPermissionsDispatcher.checkReadStoragePermissionWithPermissionCheck(this)
    }

    fun checkReadStoragePermission() {
        if (!Settings.canDrawOverlays(this)) {
            val settingIntent = Intent().apply {
                action = ACTION_MANAGE_OVERLAY_PERMISSION
                // The settings screen opens in a new task, and this activity finishes whether or
                // not the overlay permission was already granted.
                addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(settingIntent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(LOG_TAG, "onCreate")
        // Requested before any content is set, because window features must be requested before
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        PermissionActivityPermissionsDispatcher.checkBlueToothConnectPermissionWithPermissionCheck(
            this
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "onDestroy")
    }

    @SuppressLint("InlinedApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results on so the dispatcher can pick the next callback in the chain.
        PermissionActivityPermissionsDispatcher.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    companion object {
        private const val LOG_TAG = "PermissionActivity"
        private const val PACKAGE = "package:"
    }
}
