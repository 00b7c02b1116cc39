/*
 * Runs when an observation is submitted. It pairs text with the text now in patientState, adds
 * that pair to the fragment view model's observationTexts, then sets valueState to null.
 */
package app.ui.patient

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import kotlinx.coroutines.flow.update

// ── SUBMISSION ACTIONS ────────────────────────────────────────────────────────
class ObservationSubmitAction(
    val fragment: PatientNewObservationFragment,
    val text: String,
    val valueState: MutableState<String?>,
    val patientState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.observationViewModel
        val value = patientState.value.text
        // update retries its lambda if another writer changes observationTexts meanwhile, so a
        // concurrent change is not lost.
        viewModel.observationTexts.update { it + (text to value) }
        valueState.value = null
    }
}
