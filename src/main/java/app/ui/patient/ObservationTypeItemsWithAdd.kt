/*
 * Draws the observation card for one index of items. The card's remove button passes that
 * observation to the fragment's onRemoveObservation, and its comment button does nothing.
 */
package app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.ui.patient.ObservationMessageCard
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.patient.PatientNewObservationViewModel.ObservationMessageItem

class ObservationTypeItemsWithAdd(
    val items: List<ObservationMessageItem>,
    val fragment: PatientNewObservationFragment,
) {
    @Composable
    operator fun invoke(index: Int) {
        val observation = items[index]
        // A no-op remembered with no keys, so every recomposition gives the card the same comment
        // callback.
        val onTapSetId = remember { {} }
        // The delete button takes the observation out of the session.
        val onTap = remember(fragment, observation) {
            { fragment.onRemoveObservation(observation); Unit }
        }
        ObservationMessageCard(
            message = observation,
            onCommentClick = onTapSetId,
            onRemoveClick = onTap
        )
    }
}
