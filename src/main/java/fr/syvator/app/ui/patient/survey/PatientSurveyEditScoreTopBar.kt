package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * The edit-score screen's top bar (PatientSurveyEditScoreContent's topBar): the screen title and
 * the back button of [EditScoreTopBarContent], which closes [activity] without a result.
 */
class PatientSurveyEditScoreTopBar(
    private val activity: PatientSurveyEditScoreActivity
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = { Text(stringResource(R.string.patient_survey_edit_score_activity_title)) },
            navigationIcon = { EditScoreTopBarContent(activity) }
        )
    }
}
