package app.chat.pelbevan

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent

/**
 * The snackbar host while formState may still be null (showSummary collects it with a null
 * initial value): nothing is shown until an event arrives.
 */
@Composable
internal fun SnackbarHostContent(
  event: PlSnackbarEvent?,
  viewModel: PelbeVanActionEvaluationViewModel,
) {
  if (event != null) {
    SnackbarHostContent(event = event, viewModel = viewModel)
  }
}
