package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable

/** The edit-score top bar's navigation icon (ActivityContentLambda): the back button of [EditScoreTopBarContent]. */
class EditScoreTopBarIconLambda(
    private val activity: PatientSurveyEditScoreActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EditScoreTopBarContent(activity)
    }
}
