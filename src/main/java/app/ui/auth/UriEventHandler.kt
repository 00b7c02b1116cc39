package app.ui.auth

import androidx.compose.ui.platform.UriHandler
import timber.log.Timber
import w2.j_2
import w2.k_2

class UriEventHandler(
    val navigator: UriHandler,
) : k_2 {

    override fun a(it: j_2) {
        // Only b_2 events open a URI. All other events are ignored.
        when (it) {
            is j_2.b_2 -> try {
                navigator.openUri(it.a)
            } catch (e: Exception) {
                Timber.d("Failed to open uri", e)
            }

            else -> Unit
        }
    }
}
