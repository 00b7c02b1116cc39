/*
 * Shows a localized message picked by completion status. One string appears right after the survey
 * is created and another once it has been completed.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import strings.localizedString

class SurveyCompletedContent(
    private val status: SurveyCompletedStatus
) {
    @Composable
    operator fun invoke() {
        Text(
            text = localizedString(when (status) {
                SurveyCompletedStatus.CREATED -> R.string.patient_survey_On_Survey_Completed_Summary
                SurveyCompletedStatus.SURVEY_HAS_BEEN_COMPLETED -> R.string.patient_survey_On_Survey_Completed_Infos
            })
        )
    }
}
