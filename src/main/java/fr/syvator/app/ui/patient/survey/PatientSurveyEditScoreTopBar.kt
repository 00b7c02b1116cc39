package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable

/**
 * The edit-score screen's top bar (PatientSurveyEditScoreContent's topBar):
 * [ActivityContentLambda], the screen title and the back button of [EditScoreTopBarContent], which
 * closes [activity] without a result.
 */
class PatientSurveyEditScoreTopBar(
    private val activity: PatientSurveyEditScoreActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActivityContentLambda(activity)()
    }
}
