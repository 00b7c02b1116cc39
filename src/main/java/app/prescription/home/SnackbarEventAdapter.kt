package app.prescription.home

import app.ui2.PlSnackbarEvent
import pelbevan.ui.PelbeVanSummaryViewModel
import androidx.compose.material3.SnackbarResult

/** Consumes a snackbar event on behalf of one of two view models, selected by [kind]. */
class SnackbarEventAdapter(
    val kind: Int,
    val receiver: Any,
) : Function2<PlSnackbarEvent, SnackbarResult, Unit> {

    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        // Kind 0 expects a PrescriptionHomeViewModel receiver and any other kind an
        // PelbeVanSummaryViewModel; a mismatched receiver throws ClassCastException.
        when (kind) {
            0 -> (receiver as PrescriptionHomeViewModel).onPlSnackbarEventConsumed(event, result)
            else -> {
                val viewModel = receiver as PelbeVanSummaryViewModel
                val eventFlow = viewModel.snackbarEventFlow
                // Atomically clears the pending snackbar event.
                do {
                    // Kind 1 ignores event and result and retries until eventFlow.a accepts the
                    // value just read, so a concurrent update is not overwritten.
                    val current = eventFlow.value
                } while (!eventFlow.compareAndSet(current, null))
            }
        }
    }
}
