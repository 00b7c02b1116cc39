/*
 * Submits the add-patient form. It updates an existing patient or creates a new one, then turns a
 * failure into a snackbar event and emits navigation events on success. Finally it clears the
 * submitting flag and re-checks the submit button.
 */
package fr.syvator.app.ui.chat.module.minedex

import okhttp3.RequestBody
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.MineDexPatient
import kotlinx.coroutines.flow.update
import results.Outcome
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class MineDexAddPatientSubmitCoroutine(
    private val viewModel: MineDexAddPatientViewModel,
    private val session: RequestBody,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Runs as the launched block of the submit button (DeferredActionLambda kind 7). */
    override suspend fun invoke(scope: CoroutineScope) = submit()

    suspend fun submit() {
        val repository = viewModel.mineDexRepository
        val existing = viewModel.patientStoreKey
        // A non-null patientStoreKey means edit mode; otherwise the patient is created under the
        // initial patient's team, with its chanSlug as the creator.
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
            // The error's message becomes the snackbar event (none without a message).
            viewModel.submitFlag.update { createSnackbarEvent(outcome.errorMessage) }
        }
        // On success the screen first navigates to the patient by slug, and only then is told that
        // the patient changed.
        outcome.dataOrNull?.let { patient ->
            viewModel.interactionChannel.emit(MineDexNavigationEvent.NavigateToPatient(patient.slug))
            viewModel.interactionChannel.emit(MineDexNavigationEvent.OnPatientUpdated)
        }
        // Reached after both failure and success, so the submit button's enabled state is
        // re-evaluated once the flag is cleared.
        viewModel.isSubmitting = false
        viewModel.form.getFieldByTag("submit-button")?.evaluateEnabled()
    }
}
