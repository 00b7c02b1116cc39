/*
 * Looks up a selected prescriber's details and, on success, moves the profession view model to its
 * profession step. The request sends the formatted identifier's value and type under the view
 * model's userSlug. A failure is only logged and leaves the UI state unchanged. On success the
 * prescriber is stored first, then the step is replaced with a freshly built form.
 */
package fr.syvator.app.ui.team.profession

import fr.syvator.app.domain.entities.PrescriberFormatted
import fr.syvator.app.domain.entities.PrescriberInfoRequest
import fr.syvator.app.ui.team.profession.ProfessionViewModel.Step
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.update
import app.team.directory.TeamFormBuilder
import app.repository.ProfessionStoreProvider
import timber.log.Timber
import results.Outcome

internal class PrescriberSelectedCoroutine(
    private val formatted: PrescriberFormatted,
    private val viewModel: ProfessionViewModel,
) {
    suspend operator fun invoke() {
        when (
            val result = viewModel.medicalEncyclopediaRepository.prescriberInfo(
                viewModel.userSlug,
                PrescriberInfoRequest(
                    formatted.identifier.value,
                    formatted.identifier.type
                )
            )
        ) {
            is Outcome.OutcomeError -> {
                Timber.e(result.error.exception)
            }
            is Outcome.OutcomeSuccess -> {
                viewModel.prescriber = result.data.prescriber
                viewModel.uiState.update {
                    it.copy(step = Step.ProfessionStep(form = form(TeamFormBuilder(viewModel, true))))
                }

                // Called only after the prescriber is stored and the new profession step is set.
                viewModel.prefillProfessionForm()
            }
        }
    }
}

/** The prescriber's details for an identifier, looked up through the team's reference-data API. */
private suspend fun ProfessionStoreProvider.prescriberInfo(teamSlug: String, request: PrescriberInfoRequest) =
    runInDispatcher { getTeamStore(teamSlug).getPrescriberInfo(request) }
