package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** SurveyInformationItem's first button: the survey's comment opened for editing. */
@Composable
fun ModifyCommentaryButtonLabel() {
    Text(stringResource(R.string.patient_survey_modify_commentary_button_label))
}

/** SurveyInformationItem's second button: the survey's diagnostic validated. */
@Composable
fun ValidateCommentaryButtonLabel() {
    Text(stringResource(R.string.patient_survey_validate_commentary_button_label))
}

/** AdditionalTestItem's button: the further survey's form opened. */
@Composable
fun CreateTestButtonLabel() {
    Text(stringResource(R.string.patient_survey_additional_test_create_button_label))
}
