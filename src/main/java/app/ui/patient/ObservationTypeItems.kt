package app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.ui.patient.ObservationMessageCard
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.patient.PatientNewObservationViewModel.ObservationMessageItem

class ObservationTypeItems(
    val items: List<ObservationMessageItem>,
    val fragment: PatientNewObservationFragment,
    val commentedDocumentId: MutableState<String?>,
) {
    @Composable
    operator fun invoke(index: Int) {
        val observation = items[index]
        // Keyed on the observation, so the lambda is rebuilt only when the item at this index
        // changes. The comment button opens the comment sheet on this document's id.
        val setId = remember(observation) {
            { commentedDocumentId.value = observation.id; Unit }
        }
        // Keyed on both the fragment and the observation, so it picks up a new fragment instance
        // as well as a new item.
        val onTap = remember(fragment, observation) {
            { fragment.onRemoveObservation(observation); Unit }
        }
        ObservationMessageCard(
            message = observation,
            onCommentClick = setId,
            onRemoveClick = onTap
        )
    }
}
