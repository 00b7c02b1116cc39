package app.hilt.base

import androidx.lifecycle.Lifecycle

class ResumedStateHandler(
    val sheet: ModalBottomSheet,
) {
    fun handle(state: Lifecycle.State) {
        // Calls b0 only at RESUMED or later; earlier states are skipped, not queued.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            sheet.b0()
        }
    }
}
