/*
 * Lays out the location screen in a Material 3 Scaffold: LocationScaffold builds the top bar from
 * the search query, SnackbarConsumer fills the snackbar host using teamState, and
 * LocationFormContent fills the body. The top bar and form share one onEvent callback.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.nav.LocationState
import app.ui2.PlSnackbarEvent

class LocationScaffoldContent(
    private val onEvent: (LocationModalEvent) -> Unit,
    private val navController: NavHostController,
    private val searchQuery: MutableState<TextFieldValue>,
    private val teamState: PlSnackbarEvent?,
    private val activity: LocationActivity,
    private val viewModel: LocationState,
) {
    @Composable
    operator fun invoke() {
        // Scaffold passes its inner padding to the content lambda, which LocationFormContent
        // forwards to its NavHost builder.
        Scaffold(
            topBar = {
                LocationScaffold(onEvent, navController, searchQuery)()
            },
            snackbarHost = {
                SnackbarConsumer(teamState, activity)()
            },
            content = { paddingValues ->
                LocationFormContent(navController, activity, viewModel, onEvent)(paddingValues)
            }
        )
    }
}
