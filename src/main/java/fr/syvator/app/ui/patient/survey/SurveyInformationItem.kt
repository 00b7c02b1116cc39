/*
 * Shows the information label and two buttons that share one enabled flag,
 * state.areButtonsEnabled. Editing the comment is sent as a SurveyFormAction through onAction,
 * while validating calls the fragment's validateSurvey directly, so validation does not pass
 * through the action handler.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import survey.PatientSurveyCreatedSurveyState

@Composable
fun LazyItemScope.SurveyInformationItem(
    state: PatientSurveyCreatedSurveyState,
    onAction: (SurveyFormAction) -> Unit,
    fragment: PatientSurveyCreatedSurveyFragment
) {

    Text(text = stringResource(R.string.patient_survey_information_label))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Drawn with the theme's error container and error colors, unlike the validate button,
        // which keeps the default button colors.
        Button(
            onClick = { onAction(SurveyFormAction.EditComment) },
            enabled = state.areButtonsEnabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error
            )
        ) {
            ModifyCommentaryButtonLabel()
        }
        // When areButtonsEnabled is false, neither this button nor the edit button responds to
        // clicks.
        Button(
            onClick = { fragment.validateSurvey() },
            enabled = state.areButtonsEnabled
        ) {
            ValidateCommentaryButtonLabel()
        }
    }
}
