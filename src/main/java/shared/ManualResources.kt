package shared

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** Composable pieces that the edit-score screen's first-commit lambdas draw. */
object ManualResources {
    /** The edit-score screen's title (ActivityContentLambda's top bar). */
    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.patient_survey_edit_score_activity_title))
    }

    /** The score field's hint while it is empty (ScoreTextItemContent). */
    val editScorePlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(R.string.patient_survey_edit_score_activity_placeholder),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
