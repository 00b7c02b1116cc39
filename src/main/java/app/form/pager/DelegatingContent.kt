/*
 * Passes the launcher state and the content straight to ProfileApp, adding nothing.
 */
package app.form.pager

import androidx.compose.runtime.Composable
import k0.ProfileApp
import app.search.UriLauncher

@Composable
fun DelegatingContent(
    uiState: UriLauncher,
    content: @Composable () -> Unit
) {
    ProfileApp(uiState, content)
}
