package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.search.SearchScaffold
import app.ui2.PlSnackbarEvent

@Composable
private fun PatientDetailsScaffold(
    fragment: PatientDetailsFormFragment,
    uiState: MutableState<PlSnackbarEvent?>
) {
    SearchScaffold(
        snackbarHost = { PatientSnackbarHost(fragment, uiState) },
        content = { formState -> PatientFormScaffoldContent(fragment)(formState) },
    )
}
