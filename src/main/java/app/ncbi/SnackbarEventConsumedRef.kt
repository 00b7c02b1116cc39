/*
 * Consumption callback for the snackbar host: it resets the view model's pending event to null,
 * whatever event and result it receives.
 */
package app.ncbi

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

class SnackbarEventConsumedRef(val receiver: NcbiViewModel) : Function2<PlSnackbarEvent, SnackbarResult, Unit> {
   override operator fun invoke(p0: PlSnackbarEvent, p1: SnackbarResult) {
      // Atomically clears the pending snackbar event.
      while (true) {
         val current = receiver.mutableResultState.value
         // The loop retries if another writer changed the value between the read and the swap.
         if (receiver.mutableResultState.compareAndSet(current, null)) break
      }
   }
}
