/*
 * Provides the state's form to FormLocalProvider; while the form is null, nothing is composed.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun SharedFilesFormContent2(uiState: State<SharedFilesState2>) {
    uiState.value
        .form?.let { FormLocalProvider(it) }
}
