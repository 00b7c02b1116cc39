/*
 * Handles the oldest pending event: a navigate event opens the prescription for its team and slug.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.runtime.MutableState

internal class SelectedDocumentEffect(
    private val stateFlow: MutableState<RxSelectDocumentsState>,
    private val fragment: PrescriptionSelectDocumentsFragment
) : () -> Unit {

    override fun invoke() {
        val state = stateFlow.value
        // An empty list does nothing; later events wait for another run.
        state.events.firstOrNull()?.let { event ->
            when (event) {
                is SelectDocumentsViewModel.Event.NavigateToPrescription -> {
                    PrescriptionSelectDocumentsFragment.navigateToPrescription(
                        fragment,
                        event.team,
                        event.slug
                    )
                    // Until the removal lands, a repeated call would navigate again.
                    fragment.prescriptionViewModel.removeEvent(event.id)
                }
            }
        }
    }
}
