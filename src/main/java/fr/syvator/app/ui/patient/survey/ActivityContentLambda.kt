package fr.syvator.app.ui.patient.survey

import shared.ManualResources

class ActivityContentLambda(@JvmField val activity: PatientSurveyEditScoreActivity) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as androidx.compose.runtime.Composer
        // The top bar is skipped only when the low two bits of changedFlags equal 2 and
        // composer.v() is true.
        if (((changedFlags as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // Top bar titled ManualResources.topBarTitle, with EditScoreTopBarIconLambda passed as
            // a composable argument.
            androidx.compose.material3.AppBarKt.d(
                ManualResources.topBarTitle,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(2014888262, EditScoreTopBarIconLambda(activity), composer),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )
        }
        return kotlin.Unit
    }
}
