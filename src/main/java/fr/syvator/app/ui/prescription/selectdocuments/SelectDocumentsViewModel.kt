/*
 * Submits the chosen documents either as an addition to an existing prescription or as a new
 * prescription, and turns a successful reply into a navigation event held in the state. All state
 * lives in one MutableStateFlow: loading blocks repeat submissions while a request is in flight,
 * and events is a queue the screen reads, handles and then clears one entry at a time with
 * removeEvent. Whether prescriptionId is null at construction decides which call is made.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import prescription.DocumentTab
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentResponse
import fr.syvator.app.domain.entities.rx.RxAppendRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.TeamStoreProvider
import app.prescription.documents.appendToPrescription
import app.prescription.documents.createPrescription
import results.Outcome
import java.util.concurrent.atomic.AtomicInteger

class SelectDocumentsViewModel(
    val team: String,
    val prescriptionId: String?,
    private val prescriptionRepository: TeamStoreProvider
) : ViewModel() {
    /**
     * Event ids come from incrementAndGet, so the first event is 1 and each id is distinct within
     * this view model, which lets removeEvent drop exactly one event.
     */
    private val nextId = AtomicInteger(0)

    private val stateFlow = MutableStateFlow(RxSelectDocumentsState())

    val state = stateFlow

    /**
     * Replaces only selectedTab with the given tab and keeps the other state fields.
     */
    fun setError(effect: DocumentTab) {
        stateFlow.value = stateFlow.value.copy(selectedTab = effect)
    }

    /**
     * Only the create path reads this; its other fields are sent as set, with documents replaced
     * by the call's list.
     */
    var pendingRequest = PrescriptionDocumentRequest()

    fun createPrescription(documents: List<PrescriptionDocumentRequest.Document>) {
        // Ignores calls while a request is pending. Only the error branches clear loading, so
        // after a success it stays set.
        if (stateFlow.value.loading) {
            return
        }
        stateFlow.update { state ->
            state.copy(loading = true)
        }

        if (prescriptionId != null) {
            viewModelScope.launch {
                val request = RxAppendRequest(
                    documents = documents,
                )
                val result = prescriptionRepository.appendToPrescription(team, prescriptionId, request)
                when (result) {
                    is Outcome.OutcomeSuccess -> {
                        // The last document in the append reply supplies the slug; an empty list
                        // yields no event, and loading stays true.
                        val response =
                            (result.data as PrescriptionDocumentResponse)
                                .documents
                                .lastOrNull()
                        if (response != null) {
                            emitNavigation(response.slug)
                        }
                    }

                    is Outcome.OutcomeError -> stateFlow.update { state ->
                        state.copy(loading = false)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                val request = pendingRequest.copy(documents = documents)
                val result = prescriptionRepository.createPrescription(team, request)

                when (result) {
                    is Outcome.OutcomeSuccess -> {
                        // The create path takes the first returned document instead of the last.
                        val response = (result.data as PrescriptionDocumentResponse).documents
                            .firstOrNull()
                        if (response != null) {
                            emitNavigation(response.slug)
                        }
                    }

                    is Outcome.OutcomeError -> stateFlow.update { state ->
                        state.copy(loading = false)
                    }
                }
            }
        }
    }

    private fun emitNavigation(slug: String) {
        stateFlow.update { state ->
            state.copy(
                events = state.events +
                        Event.NavigateToPrescription(
                            id = nextId.incrementAndGet(),
                            team = team,
                            slug = slug
                        )
            )
        }
    }

    /**
     * Called by the consumer after it handles an event; an unknown id leaves the list unchanged.
     */
    fun removeEvent(id: Int) {
        stateFlow.update { state ->
            state.copy(
                events = state.events.filter { it.id != id }
            )
        }
    }

    abstract class Event(open val id: Int) {
        data class NavigateToPrescription(
            override val id: Int,
            val team: String,
            val slug: String
        ) : Event(id)
    }

    /**
     * Builds the view model from a team and an optional prescription id; a null id selects the
     * create path.
     */
    interface Factory {
        fun create(team: String, prescriptionId: String?): SelectDocumentsViewModel
    }
}
