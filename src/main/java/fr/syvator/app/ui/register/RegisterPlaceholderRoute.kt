/*
 * Route whose invoke ignores its animation scope and back-stack entry and draws renderOptions with
 * the padding given when the route was built.
 */
package fr.syvator.app.ui.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.compose.renderOptions

class RegisterPlaceholderRoute(private val contentPadding: PaddingValues) {
    @Composable
    operator fun invoke(receiver: AnimatedContentScope, entry: NavBackStackEntry) =
        app.ui.compose.renderOptions(contentPadding)
}
