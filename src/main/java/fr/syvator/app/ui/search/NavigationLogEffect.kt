/*
 * Logs a Timber debug line on first composition and again whenever a different navController
 * instance is passed.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import timber.log.Timber

@Composable
private fun NavigationLogEffect(navController: NavHostController) {
    LaunchedEffect(navController) { Timber.d("navController changed: $navController") }
}
