/*
 * Turns the result of creating a survey into a navigation step away from the add-survey form. On
 * success it opens the created-survey screen, and on failure it pops the form off the back stack.
 * Callers build it with the result and the fragment, then call it once as a function.
 */
package fr.syvator.app.ui.patient.survey

import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import fr.syvator.app.R
import app.flow.getNavigationController

class AddSurveyNavigationJob(
    private val createState: CreateSurveyResult,
    private val fragment: PatientSurveyAddSurveyFormFragment,
) {
    operator fun invoke() {
        when (createState) {
            is CreateSurveyResult.OnCreateSurveySuccess -> {
                // If no navigation controller is found, the safe calls below make either branch a
                // silent no-op.
                val navigation = getNavigationController(fragment)
                navigation?.navigate(
                    resId = R.id.patient_survey_created_survey_fragment,
                    args = bundleOf(
                        "team" to fragment.navArgs.team,
                        "patient" to fragment.navArgs.patient,
                        "teamType" to createState.surveyDatas.survey.patientObject.patientType,
                        "surveySlug" to createState.surveyDatas.survey.slug
                    ),
                    navOptions = navOptions {

                    }
                )
            }
            CreateSurveyResult.OnCreateSurveyFailure -> {
                val navigation = getNavigationController(fragment)
                navigation?.popBackStack()
            }
        }
    }
}
