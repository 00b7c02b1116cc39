package app.search

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import dk.UriOpener

class UriLauncher(
    val context: Context
) : UriHandler {
    /**
     * Every uri goes to UriOpener.open along with the context held here.
     */
    override fun openUri(uri: String) {
        UriOpener.open(context, uri)
    }
}
