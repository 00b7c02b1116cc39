package app.ui.sharedfiles

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel

// Reference to onPlSnackbarEventConsumed of the receiver selected by kind
class PlSnackbarEventFunction(
    private val kind: Int,
    private val receiver: Any
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        // Kind 0 forwards to the shared files creation form's view model; any other kind clears the details view
        // model's event. A receiver of the wrong type throws ClassCastException.
        when (kind) {
            0 -> (receiver as SharedFilesCreationFormViewModel).onPlSnackbarEventConsumed(event, result)
            else -> (receiver as SharedFilesDetailsViewModel).uiEvent.value = null
        }
    }
}
