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
        // The no-op is remembered without keys, so one instance is kept for the whole lifetime of
        // this item.
        val onTapSetId = remember { {} }
        // Tapping an item adds the observation instead of selecting its type.
        val onTap = remember(fragment, observation) {
            { fragment.onAddObservation(observation); Unit }
        }
        ObservationMessageCard(
            observation = observation,
            onTapSetId = onTapSetId,
            onTap = onTap
        )
    }
}
