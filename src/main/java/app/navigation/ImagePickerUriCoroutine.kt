/*
 * Passes uri straight to callback; nothing here actually suspends.
 */
package app.navigation

import android.net.Uri

suspend fun imagePickerUriCoroutine(
    callback: (Uri) -> Unit,
    uri: Uri
) {
    callback.invoke(uri)
}
