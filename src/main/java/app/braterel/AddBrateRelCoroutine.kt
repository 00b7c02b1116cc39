/*
 * Sends an add request for the team and entity in args; on success it emits Idle, and on failure
 * it replaces the professional state with a snackbar built from the error message.
 */
package app.braterel

import fr.syvator.app.domain.entities.AddBrateRelRequest
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.createSnackbarEvent

suspend fun BrateRelViewModel.addBrateRelCoroutine(shareRequest: AddBrateRelRequest.AddBrateRel) {
    val result = directoryRepository.addBrateRel(args.team, args.entity, shareRequest)
    when (result) {
        is Outcome.OutcomeSuccess -> mutableEvents.emit(BrateRelEvent.Idle)
        is Outcome.OutcomeError -> mutableProfessionalState.update {
            createSnackbarEvent(result.error.errorMessage())
        }
    }
}
