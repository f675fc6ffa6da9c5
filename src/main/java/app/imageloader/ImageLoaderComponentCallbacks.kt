/*
 * Passes system memory and configuration callbacks, and network-state changes, to an image loader
 * that it holds only weakly. Each callback first checks whether the loader is still reachable. If
 * it is not, the object shuts itself down once the loader has been collected. Every method locks
 * on this object. The nested shutdown calls re-enter the same monitor, which JVM locks allow.
 */
package app.imageloader

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.a0_2
import loader.ImageLoader
import network.NetworkObserver
import network.createNetworkObserver
import java.lang.ref.WeakReference

class ImageLoaderComponentCallbacks(
    imageLoader: ImageLoader,
) : ComponentCallbacks2, NetworkObserver.OnStateChangeListener {

    /**
     * Held weakly so these callbacks do not keep the loader alive; shutdown clears the reference.
     */
    val imageLoader = WeakReference(imageLoader)
    var context: Context? = null
    var networkObserver: NetworkObserver? = null
    var isShutdown: Boolean = false

    /**
     * Assumed online until registerNetworkObserver reads the real state.
     */
    var isNetworkOnline: Boolean = true

    override fun onNetworkStateChanged(online: Boolean) {
        synchronized(this) {
            if (imageLoader.get() != null) {
                isNetworkOnline = online
            } else {
                shutdown()
            }
        }
    }

    fun registerNetworkObserver() {
        synchronized(this) {
            val imageLoader = imageLoader.get()
            if (imageLoader != null) {
                // Registering twice keeps the first observer.
                if (networkObserver == null) {
                    // Without the option a no-op observer is used
                    val networkObserver: NetworkObserver = if (imageLoader.performanceConfig.allowBitmapReuse) {
                        createNetworkObserver(imageLoader.context, this)
                    } else {
                        a0_2()
                    }
                    this.networkObserver = networkObserver
                    this.isNetworkOnline = networkObserver.isOnline()
                }
            } else {
                shutdown()
            }
        }
    }

    fun shutdown() {
        synchronized(this) {
            // Calls after the first return here, so repeated shutdowns are harmless.
            if (isShutdown) return
            isShutdown = true

            // If context was never set, the component callbacks are not unregistered here.
            context?.unregisterComponentCallbacks(this)
            networkObserver?.shutdown()
            imageLoader.clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        synchronized(this) {
            if (imageLoader.get() == null) shutdown()
        }
    }

    override fun onLowMemory() {
        synchronized(this) {
            // Low memory is handled as the most severe trim level.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        }
    }

    override fun onTrimMemory(level: Int) {
        synchronized(this) {
            val imageLoader = imageLoader.get()
            if (imageLoader != null) {
                imageLoader.memoryCache?.value?.trimMemory(level)
            } else {
                shutdown()
            }
        }
    }
}
