/*
 * Composable lambda object that shows the organization form screen with the fragment view model's
 * current UI state and its form.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormScreen as OrganizationFormScreen

internal class FormContentLambda(private val fragment: TeamSettingsProfessionalInformationOrganizationFormFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Collecting as state makes this composable recompose on each new uiState value.
        val uiState = viewModel.uiState.collectAsState()

        OrganizationFormScreen(
            uiState.value,
            viewModel.form,
        )
    }
}
