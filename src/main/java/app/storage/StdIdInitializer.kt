package app.storage

import android.content.Context
import android.util.Log
import android.os.Looper
import androidx.transition.y_2

class StdIdInitializer(private val keyController: DeviceKeyStore, private val context: Context) {
    /**
     * When the id helper is unsupported, duid is left untouched; otherwise it is set, and stays empty
     * unless the map holds a DUID entry.
     */
    fun initStdId() {
        runCatching {
            if (y_2.idHelperSupported) {
                var duid = ""
                if (!y_2.idHelperInited) {
                    Log.e("IDHelper", "1001")
                } else {
                    if (!(y_2.idHelperSupported && Looper.myLooper() == Looper.getMainLooper())) {
                        val map = y_2.getIds(4)
                        // Any exception here, including a DUID that is not a String, is caught
                        // below, and duid keeps its prior value.
                        if ((map["DUID"] != null)) {
                            duid = map["DUID"] as String
                        }
                    }
                }
                keyController.duid = duid
            }
        }.onFailure { throwable ->
            Log.d("KeyController", "initStdId error:${throwable}")
        }
    }
}
