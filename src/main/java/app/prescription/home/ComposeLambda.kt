/*
 * Renders a snackbar host for one of two screens, picked by kind, and sends its consumed callback
 * to the matching view model through a remembered SnackbarEventAdapter.
 */
package app.prescription.home

import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import pelbevan.ui.PelbeVanSummaryViewModel
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Composable content showing a snackbar host wired to a view model's consume callback. */
class ComposeLambda(
    val kind: Int,
    val state: Any?,
    val owner: Any,
) {

    @Composable
    operator fun invoke() {
        // For kind 0 the event is read from the MutableState in owner, and state holds the view
        // model. For any other kind the roles are swapped: owner is the view model and state is
        // the event itself.
        when (kind) {
            0 -> {
                    val appEvent = (owner as MutableState<*>).value as PlSnackbarEvent?
                    val viewModel = state as PrescriptionHomeViewModel
                    // The adapter is rebuilt only when the view model changes; otherwise the
                    // remembered one is reused.
                    val remembered: Any = remember(viewModel) {
                        SnackbarEventAdapter(0, viewModel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onConsumed = remembered as (PlSnackbarEvent, SnackbarResult) -> Unit
                    PlSnackbarEventHost(
                        event = appEvent,
                        onPlSnackbarEventConsumed = onConsumed,
                    )
                return Unit
            }
            else -> {
                    val viewModel = owner as PelbeVanSummaryViewModel
                    val remembered: Any = remember(viewModel) {
                        // The adapter's kind must match this branch. Kind 1 makes it cast its
                        // receiver to PelbeVanSummaryViewModel, just as kind 0 above pairs with
                        // PrescriptionHomeViewModel.
                        SnackbarEventAdapter(1, viewModel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onConsumed = remembered as (PlSnackbarEvent, SnackbarResult) -> Unit
                    PlSnackbarEventHost(
                        event = (state as PlSnackbarEvent?),
                        onPlSnackbarEventConsumed = onConsumed,
                    )
                return Unit
            }
        }
    }
}
