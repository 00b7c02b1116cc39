package app.videoconference

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import v0.n_2

object AttachmentComposables {
    /**
     * Held as one shared lambda; a null description leaves the icon unannounced.
     */
    val content: @Composable () -> Unit = {
        Icon(n_2.a(), contentDescription = null)
    }
}
