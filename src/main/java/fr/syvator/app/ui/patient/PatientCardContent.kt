/*
 * Renders the body of the patient card inside a column. When the state holds a patient, it shows
 * the label as an 18sp title, followed by a block with the birthdate and the stay number. A
 * centred italic "tap to change" hint in the primary colour always comes last, even when there is
 * no patient.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientVauban

@Composable
internal fun ColumnScope.PatientCardContent(patientState: State<PatientNewObservationViewModel.State>) {
    // With no patient, both patient texts are skipped and only the hint remains.
    patientState.value.patient?.let { patient ->
        Text(
            text = patient.patientLabel.orEmpty(),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp),
        )
        // Birthdate and stay number, each on its own line when present
        Text(
            text =
                listOfNotNull(
                    patient.birthdateFormatted?.let {
                        stringResource(
                            R.string.patient_new_observation_patient_card_birthdate,
                            it,
                        )
                    },
                    (patient as? PatientVauban)?.stayNumber?.let {
                        stringResource(
                            R.string.patient_new_observation_patient_card_stay_number,
                            it,
                        )
                    },
                ).joinToString("\n"),
            modifier = Modifier.padding(8.dp),
        )
    }
    Text(
        text = stringResource(R.string.tap_to_change),
        modifier =
            Modifier
                .padding(4.dp)
                .align(alignment = Alignment.CenterHorizontally),
        style =
            MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.primary,
                fontStyle = FontStyle.Italic,
            ),
    )
}
