/*
 * Shows the current snackbar event from the given state and reports its consumption to the
 * fragment's form view model; reading the state value here makes the host recompose when the event
 * changes.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

internal class NewObservationSnackbarHost(
    private val fragment: PatientNewObservationFragment,
    private val snackbarEvent: State<PlSnackbarEvent?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val plSnackbarEvent = snackbarEvent.value
        PlSnackbarEventHost(
            event = plSnackbarEvent,
            onPlSnackbarEventConsumed = remember(fragment.formViewModel) {
                fragment.formViewModel::onPlSnackbarEventConsumed
            },
        )
    }
}
