package app.search

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import utils.UrlOpener

class UriLauncher(
    val context: Context
) : UriHandler {
    /**
     * Every uri goes to UrlOpener.open along with the context held here.
     */
    override fun openUri(uri: String) {
        UrlOpener.open(context, uri)
    }
}
