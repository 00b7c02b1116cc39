/*
 * Shows the bug report form and connects its view model to the caller. It collects the UI state
 * and derives the current error from it. One effect forwards each submission event to onFormValid,
 * and another turns each error into text for onFormError. The view model's form reaches FormScreen
 * through LocalForm.
 */
package app.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun BugReportScreen(
    viewModel: BugReportViewModel = hiltViewModel(),
    onFormValid: () -> Unit,
    onFormError: (String) -> Unit
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Rebuilt whenever uiState changes; the error effect below restarts only when the error value
    // itself changes.
    val errorState = remember(uiState) {
        derivedStateOf { uiState.error }
    }
    val context = LocalContext.current

    // Forwards form submission events to onFormValid
    LaunchedEffect(viewModel.events) {
        FormSubmitEffect(viewModel, onFormValid)
    }

    // Reports each new error message through onFormError
    LaunchedEffect(errorState.value) {
        ErrorMessageEffect(context, errorState, onFormError)
    }

    CompositionLocalProvider(
        LocalForm provides viewModel.form
    ) {
        FormScreen()
    }
}
