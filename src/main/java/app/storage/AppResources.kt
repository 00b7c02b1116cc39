/*
 * Wraps a Context to read strings, fill plural resources, check the legacy external storage
 * permission and build the CDN base URL for each environment.
 */
package app.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import fr.syvator.app.R
import java.util.stream.Stream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class AppResources(val context: Context) {

    /**
     * The count picks the plural form and also fills the sole format argument; for example, 3
     * selects the form for 3 and puts 3 into its placeholder.
     */
    fun getPluralString(id: Int, plural: Int): String {
        return context.resources.getQuantityString(id, plural, plural)
    }

    fun getFormattedString(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    fun getStringResource(id: Int): String {
        return context.getString(id)
    }

    /** The string [id], as the survey coroutines read it (`resourceProvider[R.string.x]`). */
    operator fun get(id: Int): String = getStringResource(id)

    /** The string [id], as the CDN download (DownloadFileCoroutine) reads it. */
    fun getString(id: Int): String = getStringResource(id)

    /**
     * Returns true on API 29 and later and below API 23, where no runtime check applies. On API 23
     * to 28 it returns false unless WRITE_EXTERNAL_STORAGE is granted.
     */
    fun hasStoragePermission(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Writing to external storage needs a permission only up to Android 9
        if (sdk <= Build.VERSION_CODES.P) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (sdk >= Build.VERSION_CODES.M) {
                val granted = Stream.of(*permissions).allMatch {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                }
                if (!granted) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * With no else branch, the when must cover every Environment value. toHttpUrl throws
     * IllegalArgumentException if the resource is not a valid http or https URL.
     */
    fun cdnBaseUrl(env: Environment): HttpUrl {
        val host = when (env) {
            Environment.DEV -> getStringResource(R.string.dev_cdn_url)
            Environment.PROD -> getStringResource(R.string.prod_cdn_url)
            Environment.STAGING -> getStringResource(R.string.staging_cdn_url)
            Environment.TESTING -> getStringResource(R.string.testing_cdn_url)
        }

        return host.toHttpUrl()
    }
}
