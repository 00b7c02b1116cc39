/*
 * Renders a PatientVaubanField as a card showing the patient's label, formatted birthdate and stay
 * number beside an icon button. The field's value state is read through a delegate, so the card
 * recomposes when the value changes. Missing values fall back to empty text or to a not-available
 * string.
 */
package app.ui.form2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow.toLocalDateTime
import utils.DateFormats
import fr.syvator.app.R
import io.github.brarotro.kotoseform.compose.fieldPadding

object PatientVaubanViews {

    @Composable
    fun renderPatientCard(field: PatientVaubanField) {

        // remember keeps the same state object across recompositions, and reading it through by
        // subscribes this composable to its changes.
        val patientVaubanData by remember { field.valueState }
        val label = patientVaubanData?.label
        // A null value or birthdate shows the not-available string; a null formatting result shows
        // empty text instead.
        val birthday = patientVaubanData?.birthdate?.let { it.toLocalDateTime().format(DateFormats.dateFormatter) ?: "" }
            ?: stringResource(R.string.value_not_available)
        val stayNumber = patientVaubanData?.stayNumber

        Card(modifier = Modifier.fieldPadding().fillMaxWidth()) {
            Row(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.05f)
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Column(modifier = Modifier.weight(1f)) {
                    Text(text = label.orEmpty())
                    Text(text = stringResource(R.string.patient_vauban_birthday_arg, birthday))
                    Text(text = stringResource(R.string.patient_vauban_stay_number_arg, stayNumber.orEmpty()))
                }
                // Clicking runs the field's placeholderContent, and the button's content comes
                // from ProgressBarHolder.
                IconButton(
                    onClick = field.placeholderContent,
                    content = ProgressBarHolder.progressBarContent,
                )
            }
        }
    }
}
