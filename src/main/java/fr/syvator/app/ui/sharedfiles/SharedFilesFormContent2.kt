package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun SharedFilesFormContent2(uiState: MutableState<SharedFilesState2>) {
    // Nothing is composed while the state holds no form.
    uiState.value
        .form?.let { FormLocalProvider(it) }
}
