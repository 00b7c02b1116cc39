/*
 * Builds the content shown for an unsupported survey type: a centred, padded title naming the
 * fragment's type.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * Returns the composable instead of drawing it, so the caller's RowScope is captured and weight
 * can give the text the row's remaining width.
 */
fun RowScope.patientSurveyUnsupportedContent(fragment: PatientSurveyFragment): @Composable () -> Unit = {
    Text(
        stringResource(R.string.patient_survey_home_type_unsupported, fragment.args.type),
        modifier = Modifier
            .weight(1f)
            .padding(40.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
