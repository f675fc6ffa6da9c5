/*
 * Resolves the login code and posts it to loginStatus: sell mode reports 1 directly, otherwise the
 * account monitor is queried on the IO dispatcher.
 */
package app.obnonix.viewmodel

import android.util.Log
import app.fenlevia.util.AppFeatureProviderUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ObnoNixViewModel.getLoginStatus() {
    var loginStatus = if (AppFeatureProviderUtils.isSellMode(context)) {
        1
    } else {
        withContext(Dispatchers.IO) { getAccountLoginStatus(context) }
    }
    Log.d(tag, "getLoginStatus: $loginStatus")

    this.loginStatus.postValue(loginStatus)
}
