package display

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric

/** The question of the survey patient's delete dialog, naming the patient. */
@Composable
fun surveyDisplayText(patient: PatientSurveyGeneric): String =
    stringResource(R.string.patient_survey_delete_dialog_text, patient.fullName)
