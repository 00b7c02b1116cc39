/*
 * Snackbar-consumed callback that clears the pack tab's selected tags state, whatever the event or
 * result was.
 */
package app.prescription.documents

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

class ResetErrorRef(
        private val receiver: RxSelDocsPackTabViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(p0: PlSnackbarEvent, p1: SnackbarResult) {
        receiver.selectedTagsState.value = null
    }
}
