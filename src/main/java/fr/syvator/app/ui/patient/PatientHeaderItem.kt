/*
 * Shows the header of a lazy list as an 18sp large title, built from the patient in the state.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import fr.syvator.app.R

@Composable
internal fun LazyItemScope.PatientHeaderItem(patientState: State<PatientNewObservationViewModel.State>) {
    Text(
        text =
            patientState.value.patient?.patientLabel?.let {
                stringResource(
                    R.string.patient_observation_new_document_for_header,
                    it,
                )
            } ?: stringResource(R.string.patient_observation_new_document_header),
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp),
    )
}
