/*
 * Links a document to the message identified by the view model's store key, in a suspend function
 * that takes a coroutine scope. A failure is reported through the view model's message state and a
 * success through its assigned-events stream. Either way, the pending assignment is then cleared.
 */
package fr.syvator.app.ui.patient

import data.ApiResult
import fr.syvator.app.domain.entities.patient.PatientLinkDocumentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import messages.createMessageState
import repository.safeCall

class AssignObservationCoroutine(
    private val viewModel: PatientNewObservationViewModel,
    private val documentId: String,
    private val request: PatientLinkDocumentRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.messageRepository
        val messageKey = viewModel.args.storeKey
        // The call's result is matched below as an ApiResult with Failure and Success cases.
        val response = safeCall(repository) {
            repository.linkDocument(messageKey.id, documentId, request)
        }

        when (response) {
            is ApiResult.Failure -> {
                viewModel.messageState.update { createMessageState(30, response.error.message, null, null) }
            }

            is ApiResult.Success -> {
                viewModel.assignedEvents.emit(Unit)
            }
        }

        // This runs after either branch, so pendingAssignment is reset whether the link succeeded
        // or failed.
        viewModel.uiState.update { it.copy(pendingAssignment = null) }
    }
}
