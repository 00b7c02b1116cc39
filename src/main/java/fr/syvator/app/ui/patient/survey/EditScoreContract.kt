package fr.syvator.app.ui.patient.survey

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.survey.scoreEditorIntent

/**
 * The comment editor (PatientSurveyEditScoreActivity) opened on a text, giving back the edited text
 * ("score", PatientSurveyEditScoreFab), or null when it was left without saving.
 */
class EditScoreContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent = scoreEditorIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("score") else null
}
