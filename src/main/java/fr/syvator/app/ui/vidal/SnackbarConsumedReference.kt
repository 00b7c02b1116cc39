/*
 * Implements the snackbar-consumed callback by clearing the owner view model's snackbarEvent; the
 * event and result passed in are ignored.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

class SnackbarConsumedReference(
    private val owner: VidalIndicationSublistViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {

    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        owner.snackbarEvent.update { null }
    }
}
