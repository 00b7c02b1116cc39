package app.bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/** Typed reads of bundle values. */
object BundleTypes {

    /** The value under [key] when it is a [type]; null when it is missing or of another type. */
    fun <T : Serializable> get(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getSerializable(bundle, key, type)
}
