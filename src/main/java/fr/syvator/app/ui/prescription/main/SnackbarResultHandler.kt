/*
 * Handles a consumed snackbar. If the user pressed its action and the tag marks a prescription or
 * template load error, it retries with the view model's current prescription slug. Other tags and
 * dismissals trigger nothing. In every case it then resets the view model's snackbar event to
 * null.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

class SnackbarResultHandler(private val viewModel: PrescriptionViewModel) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        if (result == SnackbarResult.ActionPerformed) {
            when (event.tag) {
                "load_prescription_error" -> {
                    viewModel.retry(viewModel.prescriptionSlug)
                }

                "load_template_error" -> {
                    viewModel.retry(viewModel.prescriptionSlug)
                }
            }
        }
        // Consomme l'événement en réinitialisant l'état à null
        viewModel.snackbarEvent.update { null }
    }
}
