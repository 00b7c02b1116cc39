package k0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import app.search.UriLauncher

/**
 * Runs the content with the launcher as its uri handler: a link that the content opens through
 * LocalUriHandler (as AuthScreens and RegisterTosComposables do) goes to UriLauncher, and so to UrlOpener.
 */
@Composable
fun ProfileApp(uriLauncher: UriLauncher, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalUriHandler provides uriLauncher, content = content)
}
