/*
 * A callable that fills a LazyListScope for the new-observation screen. It adds three fixed header
 * items, then, if the state's message map has an "observation" entry, a section header and one row
 * per entry, then the same for "document". Rows are keyed by each entry's id, so ids must be
 * unique across both sections.
 */
package app.ui.patient

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.patient.PatientNewObservationViewModel
import fr.syvator.app.ui.patient.PatientHeaderItem
import fr.syvator.app.ui.patient.PatientObservationItem

/**
 * Lazy list content of [PatientNewObservationFragment].
 */
class ObservationLazyListContent(
    private val state: State<PatientNewObservationViewModel.State>,
    private val fragment: PatientNewObservationFragment,
    private val commentedDocumentId: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val state = state
        scope.item { PatientHeaderItem(state) }
        scope.item {
            selectedPatientHeader()
        }
        scope.item {
            PatientObservationItem(
                fragment = fragment,
                patientState = state,
            )
        }

        // A missing key skips the whole section, header included; an empty list still shows the
        // header with no rows.
        val items = state.value.message["observation"]
        if (items != null) {
            scope.item {
                observationsHeader()
            }
            // A fresh ObservationTypeItemsWithAdd is built for each row and invoked with that
            // row's index.
            scope.items(items.size, key = { items[it].id }) { index ->
                ObservationTypeItemsWithAdd(items, fragment)(index)
            }
        }

        val documents = state.value.message["document"]
        if (documents != null) {
            scope.item {
                documentsHeader()
            }
            // Document rows also get commentedDocumentId (the comment sheet's value).
            scope.items(documents.size, key = { documents[it].id }) { index ->
                ObservationTypeItems(documents, fragment, commentedDocumentId)(index)
            }
        }
    }
}
