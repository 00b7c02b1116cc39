/*
 * Sends a request that assigns a prescription in the given team to assigneeId, with safeApiCall
 * turning the result into an Outcome. On failure the error's message is written into the view
 * model's uiState; on success nothing is changed here.
 */
package app.ui.callbacks

import fr.syvator.app.domain.entities.rx.PrescriptionAssignRequest
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import app.repository.AssignPrescriptionContinuation as AssignPrescriptionCall
import app.repository.safeApiCall
import results.Outcome
import uistate.PrescriptionUiState as createPrescriptionUiState

suspend fun assignPrescriptionToSelfCoroutine(
    viewModel: PrescriptionViewModel,
    team: String,
    assigneeId: String?,
) {
    val repository = viewModel.repository
    val request = PrescriptionAssignRequest(assigneeId)
    val outcome = repository.safeApiCall {
        AssignPrescriptionCall(repository, viewModel.accountKey, team, request).invoke()
    }
    when (outcome) {
        is Outcome.OutcomeError -> {
            val state = viewModel.uiState
            // Swap in the error state, retrying until no concurrent update interferes.
            do {
                // compareAndSet compares against the snapshot read here, so if another writer
                // changed the state in between, the loop rereads it and copies again, keeping that
                // writer's update.
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(errorMessage = outcome.error.message())))
        }
        is Outcome.OutcomeSuccess<*> -> {}
    }
}
