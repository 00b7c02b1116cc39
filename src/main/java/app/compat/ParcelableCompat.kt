package app.compat

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import extensions.getParcelableCompat

/** Reads Parcelable extras with the typed platform calls where they exist (API 33+). */
object ParcelableCompat {
    val isTypedApiAvailable: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun <T : Parcelable> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? =
        intent.getParcelableCompat(name, clazz)
}
