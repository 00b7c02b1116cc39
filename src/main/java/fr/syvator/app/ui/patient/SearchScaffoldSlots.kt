package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.search.SearchScaffold

/**
 * [SearchScaffold.Scaffold] under the slot names PatientDetailsScaffold uses: [snackbarHost] in the
 * snackbar slot, [content] as the main content.
 */
@Composable
internal fun SearchScaffold(
    snackbarHost: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    SearchScaffold.Scaffold(snackbarContent = snackbarHost, mainContent = content)
}
