/*
 * Builds the validation sentence for a created survey by picking one status string and inserting
 * it into a label that parseBold then formats.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import formatting.parseBold
import fr.syvator.app.R
import strings.hasText
import survey.PatientSurveyCreatedSurveyState

@Composable
fun LazyItemScope.ValidateSurveyItem(
    state: PatientSurveyCreatedSurveyState
) {
    val createdSurvey = state.createdSurvey
    val isSurveyValidateState = createdSurvey?.survey?.isValidate == true
    // Comment text takes precedence over validation: a validated survey with no comment gets the
    // validate-true text, a survey with a comment gets the score-modified text whether validated
    // or not, and any other survey gets the validate-false text.
    val isSurveyValidateText = if (isSurveyValidateState && !hasText(createdSurvey?.survey?.comment)) {
        stringResource(R.string.patient_survey_is_survey_validate_true)
    } else if (hasText(createdSurvey?.survey?.comment)) {
        stringResource(R.string.patient_survey_is_survey_score_modify_true)
    } else {
        stringResource(R.string.patient_survey_is_survey_validate_false)
    }

    Text(
        text = stringResource(
            R.string.patient_survey_is_validate_survey_label,
            isSurveyValidateText
        ).parseBold()
    )
}
