/*
 * Snackbar-consumed callback that clears the model tab's selected model slug, ignoring which event
 * was shown and how it ended.
 */
package app.prescription.documents

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

class SnackbarEventConsumedRef(
    private val receiver: RxSelDocsModelTabViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(p0: PlSnackbarEvent, p1: SnackbarResult) {
        receiver.selectedModelSlug.value = null
    }
}
