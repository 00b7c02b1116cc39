package extensions

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/**
 * The Parcelable extra under [key] as [clazz], or null when there is none; typed on every API
 * level.
 */
fun <T : Parcelable> Intent.getParcelableCompat(key: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, key, clazz)
