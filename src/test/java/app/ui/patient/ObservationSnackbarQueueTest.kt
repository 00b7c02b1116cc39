/*
 * Drives the new-observation view model's snackbar queue directly, with no UI: two events are
 * pushed, and each call to onPlSnackbarEventConsumed must move stateFlow to the next queued event,
 * then to null once the queue is empty.
 */
package app.ui.patient

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The new-observation screen shows its snackbars one at a time: consuming one brings the next. */
class ObservationSnackbarQueueTest {

    @Test
    fun consumingTheShownSnackbarShowsTheNextQueuedOne() {
        val viewModel = PatientNewObservationSnackbarQueueViewModel()
        val first = PlSnackbarEvent("first")
        val second = PlSnackbarEvent("second")
        // The second push does not replace the first; stateFlow keeps showing the head of the
        // queue until it is consumed.
        viewModel.snackbarQueue.push(first, false)
        viewModel.snackbarQueue.push(second, false)
        assertEquals(first, viewModel.snackbarQueue.stateFlow.value)

        viewModel.onPlSnackbarEventConsumed(first, SnackbarResult.Dismissed)
        assertEquals(second, viewModel.snackbarQueue.stateFlow.value)

        // A different result from the first call (ActionPerformed, not Dismissed) still advances
        // the queue, here to nothing.
        viewModel.onPlSnackbarEventConsumed(second, SnackbarResult.ActionPerformed)
        assertNull(viewModel.snackbarQueue.stateFlow.value)
    }
}
