/*
 * Builds an https link of the form domain/vc/<code> and passes it to a UriHandler to open. Both
 * parts are read through getters at invoke time, so each call uses the current environment and
 * field text.
 */
package app.conference

import androidx.compose.ui.platform.UriHandler
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import okhttp3.HttpUrl

class ShareLinkAction(
    val linkSender: UriHandler,
    val fragment: VideoConferencingHomeFragment,
    val sessionProvider: androidx.compose.foundation.text.input.TextFieldState,
): () -> Any? {

    private val domain: String
        get() =
            fragment.navigator.getEnvironment().videoConferenceDomain()

    private val tokenId: String
        get() = sessionProvider.text.toString()
    override fun invoke() {
        val url = HttpUrl.Builder().apply {
            scheme("https")
            host(domain)
            addPathSegment("vc")
            // addPathSegment percent-encodes the text, so "ab c" becomes /vc/ab%20c and a slash
            // cannot add a path level.
            addPathSegment(tokenId)
        }.build().toString()
        linkSender.openUri(url)
    }

}
