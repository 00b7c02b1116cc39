/*
 * Composes the created-survey form only while a created survey exists and is not yet complete. It
 * gives the fragment's container renderer a bottom system-bar padding and the view model's save
 * and consent callbacks.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import patient.survey.PatientSurveyState3

internal class PatientSurveyCreatedSurveyLambda(
    private val fragment: PatientSurveyCreatedSurveyFragment,
    private val state: PatientSurveyState3
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn when createdSurvey or its survey is null, or when the survey is
        // complete.
        state.createdSurvey?.survey?.let { createdSurvey ->
            if(!createdSurvey.isComplete) {
                // Only the bottom system-bar inset is padded. onSave and isPatientConsent are
                // passed as function references and are not called here.
                fragment.renderContainer(
                    Modifier.padding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues()),
                    fragment.viewModel::onSave,
                    fragment.viewModel::isPatientConsent
                )
            }
        }
    }
}
