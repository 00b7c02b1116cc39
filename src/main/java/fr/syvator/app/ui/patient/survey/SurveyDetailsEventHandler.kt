/*
 * Handles CreateSurveyEvent values for PatientSurveyDetailsFormFragment. Failure and
 * form-modification events leave the screen through the fragment's nav controller, while a
 * successful patient creation opens the survey patient details destination. g creates a new
 * handler for each event, stores the event in it and then runs invokeSuspend.
 */
package fr.syvator.app.ui.patient.survey

import fr.syvator.app.R
import navigation.NavControllers
import navoptions.NavOptionsLambda
import shared.SurveyDetailsFormArgs

@wk.e_2(
    c = "fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormFragment\$onCreateView\$1\$1\$1\$1",
    f = "PatientSurveyDetailsFormFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class SurveyDetailsEventHandler(
    @JvmField val fragment: PatientSurveyDetailsFormFragment,
    continuation: uk.e_2<*>?
) : wk.i(3, continuation as uk.e_2<Any?>?), el.q_2<Any?, Any?, Any?, Any?> {
    @JvmField
    var event: CreateSurveyEvent? = null

    override fun g(scope: Any?, eventObject: Any?, completion: Any?): Any? {
        val handler = SurveyDetailsEventHandler(fragment, completion as uk.e_2<*>?)
        handler.event = eventObject as CreateSurveyEvent
        return handler.invokeSuspend(qk.f0_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        qk.r_2.b(result)
        val event = this.event
        val isFailure = event == CreateSurveyEvent.OnFailure
        val fragment = this.fragment
        // Example: OnSubmitFormModification takes the else branch. OnCreatePatientSuccess("abc")
        // navigates with patientSlug "abc". A null event fails every test and reaches the throw
        // below.
        if (!isFailure && event != CreateSurveyEvent.OnSubmitFormModification) {
            if (event !is CreateSurveyEvent.OnCreatePatientSuccess) {
                throw qk.m_2()
            }
            val navController = NavControllers.find(fragment)
            // When no nav controller is found, the event is dropped without any navigation.
            if (navController != null) {
                val navArgs = fragment.navArgs
                val args = navArgs.value as SurveyDetailsFormArgs
                val team = qk.o_2("team", args.team)
                val slug = event.slug
                val patientSlug = qk.o_2("patientSlug", slug)
                val currentArgs = navArgs.value as SurveyDetailsFormArgs
                // team and surveyType come from the fragment's navigation arguments, and
                // patientSlug comes from the event's slug.
                navController.q(
                    R.id.survey_patients_details_fragment,
                    n4.c_2.a(team, patientSlug, qk.o_2("surveyType", currentArgs.surveyType)),
                    b8.a1_2.f(NavOptionsLambda(3))
                )
            }
        } else {
            val navController = NavControllers.find(fragment)
            if (navController != null) {
                navController.y()
            }
        }
        return qk.f0_2.a
    }
}
