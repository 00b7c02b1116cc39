package app.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Reads a typed value from a Bundle on every API level. */
object BundleReader {

    /**
     * A Parcelable [clazz] is read as a parcelable, any other as a serializable; null when the key
     * is absent or holds another type.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Any> getParcelableOrSerializable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Parcelable::class.java.isAssignableFrom(clazz)) {
            BundleCompat.getParcelable(bundle, key, clazz)
        } else {
            bundle.getSerializable(key)?.takeIf(clazz::isInstance)?.let(clazz::cast)
        }
}
