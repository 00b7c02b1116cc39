package app.ui.callbacks

import fr.syvator.app.domain.entities.rx.PrescriptionAssignRequest
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import repository.AssignPrescriptionCall
import repository.safeApiCall
import results.Outcome
import uistate.createPrescriptionUiState

suspend fun assignPrescriptionToSelfCoroutine(
    viewModel: PrescriptionViewModel,
    team: String,
    assigneeId: String?,
) {
    val repository = viewModel.repository
    // assigneeId goes into the request as given, including null.
    val request = PrescriptionAssignRequest(assigneeId)
    val outcome = safeApiCall(
        repository,
        AssignPrescriptionCall(repository, viewModel.accountKey, team, request, null),
    )
    // Failures arrive as OutcomeError rather than exceptions. Only that branch touches uiState,
    // and success leaves it unchanged.
    when (outcome) {
        is Outcome.OutcomeError -> {
            val state = viewModel.uiState
            // Swap in the error state, retrying until no concurrent update interferes.
            do {
                val current = state.value
            } while (!state.a(current, createPrescriptionUiState(30, outcome.error.message(), null, null)))
        }
        is Outcome.OutcomeSuccess -> {}
    }
}
