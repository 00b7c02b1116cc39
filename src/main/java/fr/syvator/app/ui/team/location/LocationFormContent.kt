/*
 * Hosts the location form's navigation graph inside the scaffold padding, starting at the "form"
 * route, with routes supplied by LocationNavBuilder from the activity, state and event callback.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.nav.LocationNavBuilder
import app.ui.nav.LocationState

class LocationFormContent(
    private val navController: NavHostController,
    private val activity: LocationActivity,
    private val viewModel: LocationState,
    private val onEvent: (LocationModalEvent) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Rebuilt only when one of these five inputs changes, so the NavHost keeps the same graph
        // builder between recompositions.
        val navBuilder = remember(paddingValues, activity, viewModel, onEvent, navController) {
            LocationNavBuilder(activity, paddingValues, viewModel, onEvent, navController)
        }
        NavHost(
            navController = navController,
            startDestination = "form",
            builder = navBuilder,
        )
    }
}
