@file:JvmName("PatientVaubanCards")

package patientcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban

/**
 * A Vauban patient's row in a search list: the name in the user's name order, then the stay
 * number when there is one. A tap anywhere on the row calls [onClick].
 */
@Composable
fun showVaubanCard(patientVauban: AggregatedPatientVauban, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            patientVauban.label,
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        patientVauban.stayNumber?.let {
            Text(
                stringResource(R.string.patient_new_observation_patient_card_stay_number, it),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
