package fr.syvator.app.ui.chat.module.minedex

import app.request.SurveyCreateRequest
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.MineDexPatient
import kotlinx.coroutines.flow.update
import results.Outcome

internal class MineDexAddPatientSubmitCoroutine(
    private val viewModel: MineDexAddPatientViewModel,
    private val session: SurveyCreateRequest,
) {
    suspend fun submit() {
        val repository = viewModel.mineDexRepository
        val existing = viewModel.patientStoreKey
        // A non-null patientKey means edit mode and updates that patient; otherwise a new one is
        // created in the args' team.
        val outcome: Outcome<MineDexPatient> =
            if (existing != null) {
                repository.updatePatient(existing, session)
            } else {
                repository.createPatient(
                    team = viewModel.initialPatient.team,
                    createdBy = viewModel.initialPatient.chanSlug,
                    request = session,
                )
            }
        if (outcome.errorOrNull != null) {
            // Rebuild the state from the current one, keeping its content.
            viewModel.submitFlag.update { state -> createSnackbarEvent(30, state?.content, null, null) }
        }
        // Nothing is emitted without data; navigation goes out before the update notice, so
        // collectors get them in that order.
        outcome.dataOrNull?.let { patient ->
            viewModel.interactionChannel.emit(MineDexNavigationEvent.NavigateToPatient(patient.slug))
            viewModel.interactionChannel.emit(MineDexNavigationEvent.OnPatientUpdated)
        }
        // Runs after both outcomes, so the submit button is re-evaluated once isSubmitting is
        // cleared.
        viewModel.isSubmitting = false
        viewModel.form.getFieldByTag("submit-button")?.evaluateEnabled()
    }
}
