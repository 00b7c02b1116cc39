package app.memory

import android.net.Uri

object ChatUtils {

    /**
     * A file URI under /android_asset/ names an asset of the APK, not a file on disk.
     */
    fun isExcludedUri(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
