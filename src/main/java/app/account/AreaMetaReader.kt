/*
 * Supplies the "area" string from this app's manifest meta-data as a no-argument function. It
 * yields null when the meta-data or the key is absent.
 */
package app.account

import android.content.Context
import android.content.pm.PackageManager

class AreaMetaReader(val context: Context): Function0<String?> {
    override fun invoke(): String? {
        val packages = context.packageManager.let {
            it.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        return packages?.metaData?.getString("area")
    }

}
