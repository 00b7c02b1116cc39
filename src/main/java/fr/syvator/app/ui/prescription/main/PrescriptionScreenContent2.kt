/*
 * Draws the prescription progress bar with zIndex 4 so it sits above sibling content. Saving is
 * routed to the web view holder, while previous and next are sent as PrescriptionIntent events
 * through onEvent.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.ui.callbacks.PrescriptionActions
import app.ui.callbacks.PrescriptionActions2
import app.ui.callbacks.PrescriptionScreenState
import app.ui.callbacks.ProgressIndicator
import webview.WebViewHolder

@Composable
fun PrescriptionScreenContent2(
    uiState: State<PrescriptionScreenState>,
    webViewHolder: WebViewHolder,
    onEvent: (PrescriptionIntent) -> Unit,
    actions: PrescriptionActions,
    isEnabled: State<Boolean>
) {
    // Reading uiState.value and isEnabled.value here makes this composable recompose whenever
    // either state changes.
    ProgressIndicator(
        uiState.value.bottomBarState, isEnabled.value, actions,
        PrescriptionActions2(
            savePrescription = { webViewHolder.save() },
            goToPrevious = {
                onEvent(PrescriptionIntent.GoToPrevious)
            },
            goToNext = {
                onEvent(PrescriptionIntent.GoToNext)
            }
        ),
        Modifier.zIndex(4f)
    )
}
