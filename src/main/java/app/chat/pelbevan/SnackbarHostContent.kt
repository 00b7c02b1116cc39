/*
 * Shows a snackbar event through PlSnackbarEventHost, passing the view model's handler, which
 * clears its pending snackbar state once consumed.
 */
package app.chat.pelbevan

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
internal fun SnackbarHostContent(
  event: PlSnackbarEvent,
  viewModel: PelbeVanActionEvaluationViewModel,
) {
  PlSnackbarEventHost(
    event = event,
    onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed,
  )
}
