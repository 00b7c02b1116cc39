/*
 * Shows the given snackbar event through the shared host. When the host consumes the event, the
 * view model's pending event is cleared.
 */
package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class SnackbarHostContent(val snackbarEvent: PlSnackbarEvent?, val viewModel: NcbiViewModel) {
   @Composable
   operator fun invoke() {
      val receiver: NcbiViewModel = viewModel
      // The callback is remembered per view model, so recomposition reuses one instance.
      val p1 = remember(receiver) { SnackbarEventConsumedRef(receiver) }
      PlSnackbarEventHost(event = snackbarEvent, onPlSnackbarEventConsumed = p1)
   }
}
