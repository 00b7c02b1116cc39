/*
 * Starts saving the observation's document links: it builds one request from the module and the
 * current messages, marks the state as saving, then runs the save coroutine in the view model's
 * scope.
 */
package fr.syvator.app.ui.patient

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.patient.PatientLinkDocumentRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class AssignObservationReference(
    private val receiver: PatientNewObservationViewModel,
) : () -> Unit {

    override fun invoke() {
        val state = receiver.state
        if (state.value.isSaving) return
        // Either missing value ends the call before isSaving is set, so nothing is left marked as
        // saving.
        val patientId = receiver.documentId.value ?: return
        val module = state.value.observation?.module ?: return
        state.update { it.copy(isSaving = true) }
        val request = PatientLinkDocumentRequest(
            module,
            receiver.messages.value.map { message ->
                PatientLinkDocumentRequest.Message(
                    message.id,
                    receiver.documentTypes.value[message.id],
                    message.documentType,
                )
            }
        )
        receiver.viewModelScope.launch { AssignObservationCoroutine(receiver, patientId, request)(this) }
    }
}
