/*
 * Wraps the directory home body in a Material Scaffold and forwards the Scaffold's content padding
 * to it.
 */
package fr.syvator.app.ui.directory

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.compose2.AdminState

/**
 * Composable for DirectoryHome screen (Scaffold).
 */
class DirectoryHomeScreenLambda(
    private val fragment: DirectoryHomeFragment,
    private val state: AdminState,
) {
    @Composable
    operator fun invoke() {
        // Only content is given, so there are no bars and the padding is the Scaffold's default.
        Scaffold(
            content = { padding -> DirectoryHomeBodyLambda(fragment, state)(padding) },
        )
    }
}
