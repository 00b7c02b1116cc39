package scaffold

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.patient.survey.PatientSurveyFormBody
import fr.syvator.app.ui.patient.survey.PatientSurveySnackbarContent

/**
 * The survey patient form's screen (PatientSurveyDetailsContent): [snackbar] as the snackbar host
 * and [content] in the scaffold's padding. The slots are the classes themselves, invoked inside
 * lambdas: a class implementing a composable function type lacks the erased FunctionN bridge.
 */
@Composable
fun PatientSurveyScaffold(
    snackbar: PatientSurveySnackbarContent,
    content: PatientSurveyFormBody,
) {
    Scaffold(snackbarHost = { snackbar() }) { padding -> content(padding) }
}
