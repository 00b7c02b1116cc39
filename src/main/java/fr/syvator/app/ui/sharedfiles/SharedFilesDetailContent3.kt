/*
 * Builds the file list for the loaded shared-files detail. The current SharedFilesState2 supplies
 * the list data, and five handler objects built from the fragment receive the list's plus, file,
 * upload and delete events. Each handler is remembered per fragment, so recomposition keeps it and
 * only a new fragment replaces it.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.DispatchingLambda
import app.compose.FormCallback
import app.forms2.FormActionHandler
import app.ui.callbacks.FormFieldLambda
import app.ui.form.FormConfigLambda2

/**
 * Loaded content of the shared files detail: the file list (`SharedFilesList`).
 */
class SharedFilesDetailContent3(
    private val padding: PaddingValues,
    private val fragment: SharedFilesDetailFragment,
    private val uiState: State<SharedFilesState2>,
) {

    @Composable
    operator fun invoke() {
        // Padding from the enclosing content is applied after fillMaxSize, so the list fills the
        // space left inside that padding.
        val modifier = Modifier
            .fillMaxSize()
            .padding(padding)
        // Reading value here ties this composable to the state, so each new SharedFilesState2
        // recomposes the list.
        val state = uiState.value
        val onPushFormScreen = remember(fragment) { DispatchingLambda(3, fragment) }
        val onTriggerFilePicker = remember(fragment) { FormFieldLambda(4, fragment) }
        val onTriggerIdentityModal = remember(fragment) { FormConfigLambda2(4, fragment) }
        val dispatch = remember(fragment) { FormCallback(7, fragment) }
        val onAction = remember(fragment) { FormActionHandler(3, fragment) }
        // The upload handler is passed as it is, while the other handlers are wrapped in lambdas
        // that forward to them.
        SharedFilesList(
            modifier = modifier,
            files = state.files,
            filesProgress = state.filesProgress,
            multiSelect = state.running,
            expanded = state.removableFilesGuests,
            onPlusClick = { onPushFormScreen.invoke() },
            onFileClick = { onTriggerFilePicker.invoke(it) },
            onFileUploadClick = onTriggerIdentityModal,
            onFileDeleteClick = { dispatch.invoke(it) },
            onFileUploadDeleteClick = { onAction.invoke(it) },
        )
    }
}
