/*
 * Supplies a composable slot that shows a floating action button wired to the view model's
 * newPrescription callback.
 */
package app.prescription.home

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import app.prescription.home.PrescriptionListCallbacks as PrescriptionHomeContent

/**
 * Draws the new-prescription button only while the tab state shows it.
 */
class SurveyContentLambda(
    val viewModel: PrescriptionHomeContent,
    val state: PrescriptionHomeUiState.TabState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the flag is false nothing is emitted, so the slot draws no button at all.
        if (state.showNewPrescriptionFab) {
            val content = PrescriptionHomeComposables.ProgressIndicatorContent
            // A click runs newPrescription, and ProgressIndicatorContent is drawn inside the
            // button.
            FloatingActionButton(onClick = viewModel.newPrescription, content = content)
        }
    }
}
