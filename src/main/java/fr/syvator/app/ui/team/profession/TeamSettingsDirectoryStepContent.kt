/*
 * Chooses the body for the current step of the profession flow from the shared UI state. Both form
 * steps render their own step's form with the padding. The prescriber search step shows the
 * professional information content backed by a prescriber view model.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.forms2.RegisterPrescriberViewModel
import app.team.directory.ProfessionalInformationContent

@Composable
internal fun TeamSettingsDirectoryStepContent(
    entry: NavBackStackEntry,
    uiState: MutableState<ProfessionViewModel.UiState>,
    viewModel: ProfessionViewModel,
    padding: PaddingValues
) {
    // Reading uiState.value here makes this composable recompose whenever the step changes.
    when (val step = uiState.value.step) {
        is ProfessionViewModel.Step.ProfessionStep -> ProfessionFormScreen(
            state = step.form,
            padding = padding
        )
        is ProfessionViewModel.Step.OrganizationStep -> ProfessionFormScreen(
            state = step.form,
            padding = padding
        )
        ProfessionViewModel.Step.SearchPrescriberStep -> {
            // Scoped to the back-stack entry, so the same prescriber model is returned across
            // recompositions of this destination.
            val registerVm: RegisterPrescriberViewModel = hiltViewModel(entry)
            ProfessionalInformationContent(
                viewModel = viewModel,
                prescriberViewModel = registerVm,
                modifier = Modifier.padding(padding)
            )
        }
    }
}
