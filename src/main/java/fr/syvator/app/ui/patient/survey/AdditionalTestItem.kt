/*
 * Renders the additional-test block inside a lazy list item: a bold title, a prompt naming the
 * given template, and a right-aligned button. Pressing the button hands the same template to the
 * fragment's startAdditionalTestForm, so the form it opens matches the template named in the
 * prompt.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config

@Composable
fun LazyItemScope.AdditionalTestItem(
    template: Config.PatientSurveyTemplate,
    fragment: PatientSurveyCreatedSurveyFragment
) {
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = stringResource(R.string.patient_survey_additional_test_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
    Spacer(modifier = Modifier.height(4.dp))
    // The template's title is passed as the format argument of the prompt string resource, so that
    // resource must contain a placeholder for it.
    Text(
        text = stringResource(
            R.string.patient_survey_additional_test_ask_to_create_new_survey_quote,
            template.title
        )
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        Button(
            onClick = { fragment.startAdditionalTestForm(template) }
        ) {
            CreateTestButtonLabel()
        }
    }
}
