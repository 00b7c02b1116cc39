/*
 * Hosts the organization form step. It gets that step's view model scoped to the back-stack entry
 * and routes the model's events to a handler bound to the profession view model and nav
 * controller. It then renders the model's form with the given padding.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui2.collectInLaunchedEffect
import androidx.compose.runtime.collectAsState
import io.github.brarotro.kotoseform.Form
import app.team.directory.OrganizationFormUpdateCoroutine

@Composable
fun TeamSettingsDirectoryContent(
    entry: NavBackStackEntry,
    viewModel: ProfessionViewModel,
    navController: NavHostController,
    contentPadding: PaddingValues
) {
    val orgVm: TeamSettingsProfessionalInformationOrganizationFormViewModel = hiltViewModel(entry)
    orgVm.uiState.collectAsState()
    // Keyed on viewModel and navController, so a new handler is built only when either changes;
    // otherwise the collector keeps receiving the same one.
    val onEvent = remember(viewModel, navController) {
        OrganizationFormUpdateCoroutine(viewModel, navController, null)
    }
    collectInLaunchedEffect(orgVm.events, onEvent)
    val contentState: Form = orgVm.form
    ProfessionFormScreen(state = contentState, padding = contentPadding)
}
