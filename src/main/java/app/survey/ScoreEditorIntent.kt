package app.survey

import android.content.Context
import android.content.Intent

/**
 * Starts the survey score editor (declared in the manifest) on [scores], under "score"; the editor
 * answers RESULT_OK with the edited text under the same key. The editor is named, not referenced,
 * so the screens that open it don't depend on its classes.
 */
fun scoreEditorIntent(context: Context, scores: String): Intent =
    Intent().setClassName(context, "fr.syvator.app.ui.patient.survey.PatientSurveyEditScoreActivity")
        .putExtra("score", scores)
