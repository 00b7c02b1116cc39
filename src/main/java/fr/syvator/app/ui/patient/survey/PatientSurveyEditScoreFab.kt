package fr.syvator.app.ui.patient.survey

import android.app.Activity
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

/**
 * The edit-score screen's save button (PatientSurveyEditScoreContent's floatingActionButton): it
 * answers RESULT_OK with the edited text under "score" on the activity's own launch intent, as
 * app.survey.scoreEditorIntent expects, and closes [activity].
 */
class PatientSurveyEditScoreFab(
    private val activity: PatientSurveyEditScoreActivity,
    private val scoreState: TextFieldState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered per activity and state, so the click handler stays the same across
        // recompositions.
        val onClick = remember(activity, scoreState) {
            {
                val score = scoreState.text.toString()
                activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("score", score))
                activity.finish()
            }
        }
        FloatingActionButton(onClick = onClick) {
            Icon(painterResource(R.drawable.pl_icon_check), contentDescription = null)
        }
    }
}
