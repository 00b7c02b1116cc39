/*
 * Navigates from a survey list item to the created-survey destination when invoked as a click
 * callback. It reads the patient from the shared state and the team from the fragment's navigation
 * arguments. It does nothing while the patient is still null or no navigation controller is found.
 */
package patient.survey

import android.os.Bundle
import app.flow.getNavigationController
import androidx.compose.foundation.layout.BoxScope
import app.ui.search.ListItem
import fr.syvator.app.R
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFragment

class PatientSurveyCreatedNavigation(
    private val state: PatientSurveyState,
    private val scope: BoxScope,
    private val fragment: PatientSurveyDetailsFragment,
    private val surveyItem: ListItem
) : () -> Unit {
    override fun invoke() {
        val patient = state.patient

        if (patient != null) {
            val controller = fragment.getNavigationController()

            if (controller != null) {
                val teamSlug = fragment.navArgs.team
                val patientSlug = patient.slug
                val patientType = patient.patientType
                // The cast throws ClassCastException for any other ListItem subtype, so this
                // callback works only for survey items.
                val surveySlug = (surveyItem as ListItem.PatientSurveyGenericDetailsSurveyItem).slug
                controller.navigate(
                    R.id.patient_survey_created_survey,
                    Bundle().apply {
                        putString("team", teamSlug)
                        putString("patient", patientSlug)
                        putString("teamType", patientType)
                        putString("surveySlug", surveySlug)
                    },
                    null)
            }
        }
    }
}
