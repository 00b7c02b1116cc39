/*
 * Exposes the view model's snackbar consumption handler as a function value that snackbar hosts
 * can call.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

fun SharedFilesDetailsViewModel.PlSnackbarEventConsumedReference(): (PlSnackbarEvent, SnackbarResult) -> Unit {
    return this::onPlSnackbarEventConsumed
}
