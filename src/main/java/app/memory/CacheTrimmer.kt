/*
 * Forwards system memory-pressure callbacks to an image loader's memory cache and tracks network
 * availability. The loader is held weakly, and once it is collected any callback or registration
 * call releases the trimmer, which shuts the monitor down and clears the reference. Every public
 * method locks the instance, so these steps don't interleave.
 */
package app.memory

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import app.image.ImageLoader
import app.network.ConnectivityNetworkMonitor
import app.network.NetworkMonitor
import app.support.NetworkObserver
import app.util.ContextUtils
import java.lang.ref.WeakReference

internal class CacheTrimmer(
    imageLoader: ImageLoader
) : ComponentCallbacks2 {

    /**
     * Weak, so the trimmer never keeps the loader alive, and a null result means the loader is
     * gone.
     */
    private val cacheRef: WeakReference<ImageLoader> = WeakReference(imageLoader)
    private var context: Context? = null
    private var networkMonitor: NetworkMonitor? = null
    private var released = false
    /**
     * Reads the monitor live once one is registered; before that it returns the stored value, true
     * at start.
     */
    var networkAvailable: Boolean = true
        get() = networkMonitor?.isNetworkAvailable() ?: field
        private set

    @Synchronized
    fun registerNetworkMonitor() {
        val loader = cacheRef.get()
        if (loader == null) {
            release()
            return
        }
        // Registration happens once, and later calls keep the first monitor.
        if (networkMonitor != null) return
        // Falls back to a no-op monitor when monitoring is off, the service is missing or the permission is denied
        val monitor: NetworkMonitor = if (loader.config.networkMonitoringEnabled) {
            val ctx = loader.context
            val cm = ContextUtils.getSystemService(ctx, ConnectivityManager::class.java)
            if (cm != null &&
                ContextUtils.checkSelfPermission(ctx, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    ConnectivityNetworkMonitor(cm, this@CacheTrimmer)
                } catch (e: Exception) {
                    NetworkObserver()
                }
            } else {
                NetworkObserver()
            }
        } else {
            NetworkObserver()
        }
        networkMonitor = monitor
        networkAvailable = monitor.isNetworkAvailable()
    }

    @Synchronized
    fun release() {
        // Makes release idempotent, so repeated callbacks shut the monitor down only once.
        if (released) return
        released = true
        context?.unregisterComponentCallbacks(this)
        networkMonitor?.shutdown()
        cacheRef.clear()
    }

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a collected loader matters here; no trimming is done on configuration changes.
        if (cacheRef.get() == null) {
            release()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Treats low memory as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val loader = cacheRef.get()
        if (loader != null) {
            // When the cache value is null, nothing is trimmed and the trimmer stays registered.
            loader.memoryCache.value?.trimMemory(level)
        } else {
            release()
        }
    }
}
