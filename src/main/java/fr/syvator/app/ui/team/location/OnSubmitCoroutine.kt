/*
 * Submits a location payload for the given id through the repository's dispatcher helper, then
 * reports the outcome. An error sets a snackbar event holding the error message, and success emits
 * a finish event. The submitting flag is cleared last in both cases.
 */
package fr.syvator.app.ui.team.location

import results.Outcome
import fr.syvator.app.ui.team.location.LocationEvent
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import app.repository.SetLocationSuspend
import fr.syvator.app.repository.runInDispatcher
import app.ui.nav.LocationPayload
import fr.syvator.app.ui2.createSnackbarEvent
import kotlinx.coroutines.flow.update

suspend fun onSubmit(
    viewModel: TeamSettingsLocationViewModel,
    localeId: String,
    existingPayload: LocationPayload
) {
    val repository = viewModel.balancerRepository
    repository.runInDispatcher(
        SetLocationSuspend(
            repository = repository,
            id = localeId,
            body = existingPayload
        )
    ).let { outcome ->
        when (outcome) {
            is Outcome.OutcomeError -> viewModel.snackbarEvent.update {
                createSnackbarEvent(
                    text = outcome.error.message
                )
            }

            is Outcome.OutcomeSuccess -> viewModel.eventChannel.emit(
                LocationEvent.FinishActivityEvent
            )
        }
    }
    // Runs on both outcomes, after the snackbar or finish event has been set.
    viewModel.setSubmitting(false)
}
