/*
 * Requests a set of permissions through a request-permissions intent that carries the names as an
 * extra. getSynchronousResult skips the launch when the input is empty, giving an empty map, or
 * when every permission is already granted, giving each one true. Otherwise it returns null, so
 * the intent must be started. parseResult pairs the returned names with their grant results.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ResultContract] that requests list of permissions
 */
class PermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ResolvedValue<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return ResolvedValue(emptyMap())
        }
        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return ResolvedValue(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A result that is not OK, or that has no intent or is missing either extra, gives an
        // empty map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val grantStates = grantResults.map { result -> result == PackageManager.PERMISSION_GRANTED }
        // The two arrays are paired by position, and zip stops at the shorter one. For example,
        // ["A","B"] with [GRANTED, DENIED] gives {A=true, B=false}. With duplicate names, the last
        // entry wins.
        return permissions.toList().zip(grantStates).toMap()
    }

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
