package app.common

import android.content.Intent
import android.os.Parcelable
import extensions.getParcelableCompat

/** Intent reads that work the same on every API level. */
object IntentExtensions {
    /** The extra [key] of [intent] as a [clazz]; null when missing or of another type. */
    fun <T : Parcelable> getParcelable(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelableCompat(key, clazz)
}
