/*
 * Makes asynchronous Handlers for a Looper and keeps one MainThreadDispatcher built on the main
 * looper, or null if building it threw.
 */
package ui.frame

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    private val fallbackDispatcher = try {
        MainThreadDispatcher(createAsyncHandler(Looper.getMainLooper())).let {
            it
        }
    }catch (e:Throwable) {
        null
    }

    @SuppressLint("SoonBlockedPrivateApi")
    fun createAsyncHandler(looper: Looper): Handler {
        val handler =  Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null , looper)
        return handler as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null


}
