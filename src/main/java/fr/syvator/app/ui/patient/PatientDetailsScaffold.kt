/*
 * Lays out the patient form screen: a search scaffold whose snackbar slot shows the patient
 * snackbar host and whose content renders the form inside the scaffold's padding.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.search.SearchScaffold
import app.ui2.PlSnackbarEvent

@Composable
internal fun PatientDetailsScaffold(
    fragment: PatientDetailsFormFragment,
    uiState: MutableState<PlSnackbarEvent?>
) {
    SearchScaffold(
        snackbarHost = { PatientSnackbarHost(fragment, uiState) },
        content = { formState -> PatientFormScaffoldContent(fragment)(formState) },
    )
}
