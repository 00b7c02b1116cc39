/*
 * Builds the composable body of a navigation destination. A SearchMessageViewModel scoped to the
 * back stack entry feeds its state to SearchBarContent, query edits go to setQuery, and the
 * snackbar fills the trailing content slot.
 */
package fr.syvator.app.ui.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.search.CallbackLambda

fun SearchHomeContent(
    activity: SearchHomeActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val viewModel = hiltViewModel<SearchMessageViewModel>(entry)
    val state by viewModel.state.collectAsState()
    val snackbarMessage = viewModel.snackbarMessage.collectAsState()
    SearchBarContent(
        state,
        PaddingValues(),
        viewModel::setQuery,
        remember(viewModel, activity) { CallbackLambda(0, viewModel, activity) }
    ) {
        // The snackbar message is passed on as a State object rather than read here, so this
        // lambda does not read its value itself.
        SnackbarHostContent(viewModel, snackbarMessage)()
    }
}
