/*
 * Maps a survey-details event onto navigation from the details fragment. Editing opens the form
 * destination and the back event pops the stack.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import fr.syvator.app.R
import fr.syvator.app.flow.getNavigationController

class DetailsNavigationJob(
    private val navState: PatientSurveyDetailsEvent,
    private val fragment: PatientSurveyDetailsFragment
) {
    operator fun invoke() {
        when (navState) {
            PatientSurveyDetailsEvent.EditPatient -> {
                // A missing navigation controller turns this branch, like the back branch, into a
                // no-op.
                val navigation = getNavigationController(fragment)
                navigation?.navigate(
                    resId = R.id.survey_patient_details_to_form,
                    args = Bundle().apply {
                        putString("team", fragment.navArgs.team)
                        putString("patientSlug", fragment.navArgs.patientSlug)
                        putString("surveyType", fragment.navArgs.surveyType)
                    },
                    navOptions = null
                )
            }
            PatientSurveyDetailsEvent.PopBackStack -> {
                val navigation = getNavigationController(fragment)
                navigation?.popBackStack()
            }
        }
    }
}
