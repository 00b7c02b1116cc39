package extras

import android.content.Intent
import androidx.core.content.IntentCompat

/** Typed reads of an intent's extras that work on every API level. */
object IntentExtras {
    /** The Parcelable stored under [name], or null when it is missing or of another class. */
    fun <T> read(intent: Intent, name: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, name, clazz)
}
