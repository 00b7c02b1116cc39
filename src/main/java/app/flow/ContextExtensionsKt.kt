package app.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue

/**
 * Puts the given string on the system clipboard as plain text.
 *
 * @param string The string to pass on.
 */
fun Context.copyToClipboard(string: String) {
    getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, string))
}

/**
 * An extension function for [Context] to resolve a theme attribute resource value.
 *
 * This function uses the [android.content.res.Resources.Theme.resolveAttribute] method to resolve the attribute value.
 * It creates a [TypedValue] instance and resolves the attribute resource id into a data value.
 *
 * @param attrResId The resource id of the attribute to be resolved.
 * @return The resolved integer value of the attribute resource id.
 */
fun Context.resolveThemeAttribute(attrResId: Int): Int {
    val resultId = TypedValue()
    // Passing true follows references, so data holds the final value rather than another resource
    // id. The boolean result is not checked.
    theme.resolveAttribute(attrResId, resultId, true)
    return resultId.data
}
