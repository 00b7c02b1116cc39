package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import patient.survey.FormLoadState

/**
 * The survey details form screen (PatientSurveyDetailsFormFragment): the loaded form of [state]
 * filling the screen, a progress indicator while there is none, and [snackbarHostState]'s
 * snackbars (a host of its own while that is null). [onDispatch] is taken as the fragment passes
 * it: nothing drawn here raises a SurveyDetailsFormEvent.
 */
@Composable
fun PatientSurveyDetailsFormContent(
    snackbarHostState: SnackbarHostState?,
    onDispatch: (SurveyDetailsFormEvent) -> Unit,
    state: FormLoadState,
) {
    val hostState = snackbarHostState ?: remember { SnackbarHostState() }
    Scaffold(snackbarHost = { SnackbarHost(hostState) }) { padding ->
        val form = state.form
        if (form == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            CompositionLocalProvider(LocalForm provides form) {
                FormScreen(modifier = Modifier.fillMaxSize(), contentPadding = padding)
            }
        }
    }
}
