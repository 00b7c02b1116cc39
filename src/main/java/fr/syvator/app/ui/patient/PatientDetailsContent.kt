/*
 * Builds the padding-aware content lambda for the patient details screen. It obtains a
 * DocumentsViewModel through the Hilt factory and hands it to DocumentsScreen, together with the
 * screen padding, an optional upload indicator and the fragment's own content.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import components.UploadProgress
import documents.DocumentsViewModel
import patient.PatientDetailsUiState
import screens.DocumentsScreen

fun PatientDetailsContent(
    fragment: PatientDetailsFragment,
    state: PatientDetailsUiState,
    textState: androidx.compose.runtime.MutableState<String>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    val viewModel = hiltViewModel<DocumentsViewModel, DocumentsViewModel.Factory> { factory ->
        factory.create(fragment.patientId)
    }

    DocumentsScreen(
        viewModel,
        contentPadding = paddingValues,
        // Upload progress is only shown while an upload is visible and its state is known
        uploadContent = if (state.isUploading) {
            // If isUploading is true but upload is null, no upload content is passed; otherwise
            // the inner lambda captures upload and draws UploadProgress.
            state.upload?.let { upload -> { UploadProgress(upload) } }
        } else {
            null
        },
        content = ComposeContentFn(fragment, textState)
    )
}
