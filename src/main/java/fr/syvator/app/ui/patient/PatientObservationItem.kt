/*
 * Wraps the patient card content in a full-width clickable card. A tap calls the view model's
 * `openPatientSearch`; its bound reference is remembered per fragment, so it is not rebuilt on
 * each recomposition.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun PatientObservationItem(
    fragment: PatientNewObservationFragment,
    patientState: State<PatientNewObservationViewModel.State>,
) {
    Card(onClick = remember(fragment) { fragment.viewModel::openPatientSearch }, modifier = Modifier.fillMaxWidth(), content = { PatientCardContent(patientState) })
}
