package shared

import androidx.compose.runtime.Composable
import patient.survey.PatientSurveyComposables

/** Composable pieces that the edit-score screen's lambdas draw: those of [PatientSurveyComposables]. */
object ManualResources {
    /** The edit-score screen's title (ActivityContentLambda's top bar). */
    val topBarTitle: @Composable () -> Unit = PatientSurveyComposables.editScoreTitle

    /** The score field's hint while it is empty (ScoreTextItemContent). */
    val editScorePlaceholder: @Composable () -> Unit = PatientSurveyComposables.editScorePlaceholder
}
