/*
 * Passes clicked link annotations to the UriHandler to open. An Exception thrown while opening is
 * logged at debug level through Timber and not rethrown, so a bad link does not break the click.
 */
package app.ui.auth

import androidx.compose.ui.platform.UriHandler
import timber.log.Timber
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class UriEventHandler(
    val navigator: UriHandler,
) : LinkInteractionListener {

    override fun onClick(it: LinkAnnotation) {
        // Only Url links open a URI. All other events are ignored.
        when (it) {
            is LinkAnnotation.Url -> try {
                navigator.openUri(it.url)
            } catch (e: Exception) {
                Timber.d(e, "Failed to open uri")
            }

            else -> Unit
        }
    }
}
