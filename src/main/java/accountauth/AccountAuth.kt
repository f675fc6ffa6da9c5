/*
 * Declares the account operations that AccountAuthProvider and DsfAccountAuth implement:
 * initialisation, login status, login start, settings intent, data clearing, and attach and detach
 * hooks.
 */
package accountauth

import android.app.Application
import android.content.Context
import android.content.Intent

interface AccountAuth {
    fun initAccount(context: Context)

    fun getLoginStatusCode(context: Context?): Int

    fun isUserLogin(context: Context): Boolean

    fun onAppAttach(application: Application?)

    fun clearAccountData(context: Context?)

    fun getAccountSettingsIntent(application: Application): Intent?

    fun checkUserLogin(context: Context)

    fun onAppDetach(application: Application?)
}
