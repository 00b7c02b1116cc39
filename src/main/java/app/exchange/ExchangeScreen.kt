/*
 * Collects the view model's state, shows loading or an error with retry through LoadableContent,
 * and otherwise shows the archive form with its bottom button.
 */
package app.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.LoadableContent

@Composable
fun ExchangeScreen(viewModel: ExchangeDetailsViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    // derivedStateOf signals readers only when archiveForm itself changes, not on other state
    // updates.
    val archiveFormState = remember { derivedStateOf { uiState.value.archiveForm } }

    val loading = uiState.value.loading
    val error = uiState.value.loadingError
    val onRetry = remember(viewModel) { { viewModel.startLoading() } }

    LoadableContent(
        isLoading = loading,
        error = error,
        onErrorClick = onRetry,
        sectionContent = { ExchangeLoadableContent(uiState, viewModel, archiveFormState)() },
    )
}
