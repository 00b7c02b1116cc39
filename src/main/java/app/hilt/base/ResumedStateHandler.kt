package app.hilt.base

import androidx.lifecycle.Lifecycle

class ResumedStateHandler(
    val sheet: ModalBottomSheet,
) {
    fun handle(state: Lifecycle.State) {
        // Calls dismiss only at RESUMED or later; earlier states are skipped, not queued.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            sheet.dismiss()
        }
    }
}
