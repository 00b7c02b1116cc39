/*
 * Loads the entity for the team and entity in args and copies its two share lists into UI state,
 * or posts a snackbar on error.
 */
package app.braterel

import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.createSnackbarEvent

suspend fun BrateRelViewModel.getBrateRelCoroutine() {
    val result = directoryRepository.getEntity(args.team, args.entity)
    when (result) {
        is Outcome.OutcomeSuccess -> {
            // Null lists become empty, and the state is updated before Idle is emitted, so
            // anything reacting to Idle reads the new lists.
            mutableUiState.update { state ->
                state.copy(
                    assistantShares = result.data.userMedicalShareUserToAssistant
                        ?: listOf(),
                    userShares = result.data.userMedicalShareUserToUser
                        ?: listOf()
                )
            }
            mutableEvents.emit(BrateRelEvent.Idle)
        }
        is Outcome.OutcomeError -> {
            mutableProfessionalState.update {
                createSnackbarEvent(result.error.errorMessage())
            }
        }
    }
}
