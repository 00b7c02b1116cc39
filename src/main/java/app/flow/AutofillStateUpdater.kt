package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.boundsInWindow

/**
 * A state updater function for the autofill feature that updates the field's bounds and triggers the
 * autofill request that was waiting for them.
 *
 * @property fieldState The autofill node of the field.
 * @property autofillHelper The autofill helper object that provides functions for interacting with the autofill service.
 * @property pendingFill The state for whether an autofill request waits for the field's bounds.
 */
class AutofillStateUpdater(
    private val fieldState: AutofillNode,
    private val autofillHelper: AutofillHelper,
    private val pendingFill: MutableState<Boolean>
) : (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {

    /**
     * Updates the field's bounds and triggers the waiting autofill request.
     *
     * @param coordinates The layout coordinates of the UI element that the autofill state is being updated for.
     */
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        // This is assigned before the pending check, so the request below already sees the new
        // fieldState.boundingBox and can start without deferring again.
        fieldState.boundingBox = coordinates.boundsInWindow()

        if (pendingFill.value) {
            // Cleared before requesting, so one pending flag triggers at most one request.
            pendingFill.value = false
            autofillHelper.requestAutofill()
        }
    }
}
