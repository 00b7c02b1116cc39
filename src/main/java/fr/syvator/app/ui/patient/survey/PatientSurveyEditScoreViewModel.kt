package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The edit-score screen's view model, as DismissSnackbarReference binds it: the message of the
 * snackbar it shows, cleared once the snackbar is dismissed or its action taken.
 */
class PatientSurveyEditScoreViewModel : ViewModel() {

    /** The snackbar's message; null while none is shown. */
    val snackbarMessage: MutableState<String?> = mutableStateOf(null)
}
