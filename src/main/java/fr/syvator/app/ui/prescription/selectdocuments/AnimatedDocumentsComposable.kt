/*
 * Shows the select-documents content inside an animated visibility scope, with the doctor,
 * organization and next-step callbacks built from the fragment and its documents view model.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import image.decode.ComposePaddingValues
import app.prescription.documents.DocumentSelectionHandler

@Composable
private fun AnimatedVisibilityScope.AnimatedDocumentsComposable(
    fragment: PrescriptionSelectDocumentsFragment,
    paddingValues: ComposePaddingValues,
    uiState: MutableState<RxConfigFormState>,
) {
    // Reading the value here makes this composable recompose whenever the form state changes.
    val state = uiState.value

    // Handlers are rebuilt on each recomposition; doctor and organization picks go straight to the
    // form state.
    SelectDocumentsContent(
        modifier = null,
        state = state,
        callbacks = SelectDocumentsCallbacks(
            onDoctorSelected = DoctorSelectionHandler(fragment.documentsViewModel),
            onOrganizationSelected = OrganizationSelectionHandler(fragment.documentsViewModel),
            onNextClicked = DocumentSelectionHandler(fragment),
        ),
        paddingValues = paddingValues
    )
}
