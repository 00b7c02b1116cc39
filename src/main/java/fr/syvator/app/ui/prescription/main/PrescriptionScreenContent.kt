/*
 * Builds the prescription screen. It wraps fragment and view-model calls in remembered callbacks
 * and hands them, with the sign state, to PrescriptionMainScreen. It also overlays the
 * sign-or-generate dialog whenever the preview state holds a value. Setting previewState to null
 * anywhere hides the dialog.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui.callbacks.PrescriptionActions
import app.ui.callbacks.PrescriptionScreenState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrescriptionScreenContent(
    signState: MutableState<PrescriptionScreenState>,
    fragment: PrescriptionFragment,
    previewState: MutableState<SignOrGenerateDialog.Value?>,
    stateHolder: MutableState<PlSnackbarEvent?>
) {
    // Keying remember on the fragment keeps the same callback instances across recompositions
    // until the fragment changes.
    val openSeriesModalAction = remember(fragment) { OpenSeriesModalAction(fragment) }
    // signState.value is read when the click happens, not during composition, so onSignClicked
    // gets the latest state.
    val signAction = remember(signState, fragment) { { fragment.onSignClicked(signState.value) } }
    val openRenewModalAction = remember(fragment) { OpenRenewModalAction(fragment) }
    val shareDocumentAction = remember(fragment) { ShareDocumentAction(fragment) }

    val actions = PrescriptionActions(
        editSeries = openSeriesModalAction,
        signOrGeneratePrescription = signAction,
        renew = openRenewModalAction,
        share = shareDocumentAction
    )

    val viewModel = fragment.prescriptionViewModel

    val processEventAction = remember(viewModel) { ProcessEventAction(viewModel) }

    val openPdfAction = remember(fragment) { OpenPdfAction(fragment) }
    PrescriptionMainScreen(
        sign = signState,
        actions = actions,
        processEvent = processEventAction,
        openPdf = openPdfAction,
        snackbar = { PrescriptionSnackbarContent(fragment, stateHolder) }
    )

    if (previewState.value != null) {
        // Dismissing by tapping outside or pressing back clears the preview state, which removes
        // the dialog on the next recomposition.
        val onDismiss = remember { { previewState.value = null } }
        BasicAlertDialog(
            onDismissRequest = onDismiss,
            content = { DialogSurfaceContent(previewState, fragment) })
    }
}
