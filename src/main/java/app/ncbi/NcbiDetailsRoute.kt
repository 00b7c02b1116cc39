/*
 * Navigation destination that gets a Hilt view model for its back stack entry and hands it to
 * SearchScreen, with the scaffold padding turned into a modifier.
 */
package app.ncbi

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui2.EventDispatcher
import androidx.activity.result.ActivityResult

@Composable
fun NcbiDetailsRoute(
    entry: NavBackStackEntry,
    padding: PaddingValues,
    navController: androidx.navigation.NavHostController,
    onEvent: (ActivityResult) -> Unit,
) {
    val modifier = Modifier.padding(padding)
    // Passing entry scopes the view model to this destination. It lasts while the entry is on the
    // back stack and is cleared once the entry is popped.
    val viewModel = hiltViewModel<NcbiSearchDetailsViewModel>(entry)
    SearchScreen(modifier, viewModel, navController, onEvent)
}

/** Bound reference that forwards each value to [dispatcher]. */
internal fun dispatchTo(dispatcher: EventDispatcher<Any?>): (Any?) -> Unit = dispatcher::dispatch
