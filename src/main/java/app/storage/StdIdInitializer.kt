package app.storage

import android.content.Context
import android.util.Log
import androidx.appcompat.app.a0_2
import androidx.transition.y_2
import app.ouid.Stopwatch

class StdIdInitializer(private val keyController: DeviceKeyStore, private val context: Context) {
    /**
     * When Stopwatch is unsupported, duid is left untouched; otherwise it is set, and stays empty
     * unless the map holds a DUID entry.
     */
    fun initStdId() {
        runCatching {
            if (Stopwatch.isSupported()){
                var duid = ""
                if (!a0_2.a) {
                    Log.e("IDHelper", "1001")
                } else {
                    if (!(a0_2.g && !a0_2.F())) {
                        val map = if (a0_2.g) {
                            a0_2.E(4)
                        } else {
                            y_2.D(4)
                        }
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
