/*
 * Opens a URL in whatever activity handles ACTION_VIEW, launched through the given result
 * launcher.
 */
package app.forms2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class OpenUriEffect(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    suspend fun invoke(scope: CoroutineScope, url: String) {
        // A parse exception is logged as a warning and the method returns without launching
        // anything.
        val clipboard: Uri = try {
            Uri.parse(url)
        } catch (exception: Exception) {
            Timber.w(exception)
            null
        } ?: return
        val intent = Intent(Intent.ACTION_VIEW, clipboard)
        launcher.launch(intent)
    }
}
