package fr.syvator.app.ui.patient.survey

import fr.syvator.app.R
import navigation.NavControllers
import navoptions.NavOptionsLambda
import shared.SurveyDetailsFormArgs

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormFragment\$onCreateView\$1\$1\$1\$1",
    f = "PatientSurveyDetailsFormFragment.kt",
    l = [],
    m = "invokeSuspend"
)
/**
 * Each call to g builds a fresh handler, so the event field is never shared between invocations.
 */
class SurveyDetailsEventHandler(
    @JvmField val fragment: PatientSurveyDetailsFormFragment,
    continuation: kotlin.coroutines.Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(3, continuation as kotlin.coroutines.Continuation<Any?>?), kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var event: CreateSurveyEvent? = null

    override fun g(scope: Any?, eventObject: Any?, completion: Any?): Any? {
        val handler = SurveyDetailsEventHandler(fragment, completion as kotlin.coroutines.Continuation<*>?)
        handler.event = eventObject as CreateSurveyEvent
        return handler.invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        kotlin.ResultKt.throwOnFailure(result)
        val event = this.event
        val isFailure = event == CreateSurveyEvent.OnFailure
        val fragment = this.fragment
        // OnFailure and OnSubmitFormModification both pop the back stack, and only
        // OnCreatePatientSuccess navigates forward. Any other value throws.
        if (!isFailure && event != CreateSurveyEvent.OnSubmitFormModification) {
            if (event !is CreateSurveyEvent.OnCreatePatientSuccess) {
                throw kotlin.NoWhenBranchMatchedException()
            }
            val navController = NavControllers.find(fragment)
            // Without a nav controller the event is dropped with no navigation.
            if (navController != null) {
                val navArgs = fragment.navArgs
                val args = navArgs.value as SurveyDetailsFormArgs
                val team = kotlin.Pair("team", args.team)
                val slug = event.slug
                val patientSlug = kotlin.Pair("patientSlug", slug)
                val currentArgs = navArgs.value as SurveyDetailsFormArgs
                // Opens the survey patients details screen. The team and surveyType come from the
                // nav args, and the patientSlug comes from the event.
                navController.q(
                    R.id.survey_patients_details_fragment,
                    n4.c_2.a(team, patientSlug, kotlin.Pair("surveyType", currentArgs.surveyType)),
                    androidx.navigation.navOptions(NavOptionsLambda(3))
                )
            }
        } else {
            val navController = NavControllers.find(fragment)
            if (navController != null) {
                navController.y()
            }
        }
        return kotlin.Unit
    }
}
