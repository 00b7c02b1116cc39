/*
 * Builds the navigation host for the professional information flow inside a full-size box. The
 * host starts at the home destination for arg and takes its graph from a builder that closes over
 * the padding, view model, shared form state and nav controller.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.team.directory.ProfessionNavLambda
import app.team.directory.ProfessionalInfoHome

/**
 * Full-size box hosting the navigation graph of the Team Settings professional information screen.
 */
@Composable
internal fun TeamSettingsDirectoryScaffoldContent(
    viewModel: ProfessionViewModel,
    paddingValues: PaddingValues,
    formState: MutableState<ProfessionViewModel.UiState>,
    navController: NavHostController,
    arg: String
) {
    Box(Modifier.fillMaxSize()) {
        NavHost(
            navController = navController,
            startDestination = ProfessionalInfoHome(arg),
            builder = remember(formState, paddingValues, viewModel, navController) {
                ProfessionNavLambda(paddingValues, viewModel, formState, navController, 0) as androidx.navigation.NavGraphBuilder.() -> Unit
            }
        )
    }
}
