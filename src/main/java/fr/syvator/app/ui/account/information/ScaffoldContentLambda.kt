/*
 * Composable body for the sub-form fragment. Inside a Surface it draws a scaffold frame whose
 * snackbar host shows the current snackbar event, and whose body shows the current step's form, if
 * there is a step, using the frame's padding.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import app.ui2.PlSnackbarEvent

class ScaffoldContentLambda(
  private val fragment: AccountInformationSubFormFragment,
  private val snackbarEvent: State<PlSnackbarEvent?>,
  private val uiState: State<AccountInformationSubFormViewModel.UiState>,
) {
  @Composable
  public operator fun invoke(): Unit  = Surface {
    fr.syvator.app.ui.base.Microui2ScaffoldFrame(
      snackbarHost = {
        val event by snackbarEvent
        val viewModel = fragment.viewModel
        val onConsumed = androidx.compose.runtime.remember(viewModel) { OnPlSnackbarEventConsumedReference(viewModel) }
        app.ui2.PlSnackbarEventHost(event = event, onPlSnackbarEventConsumed = onConsumed)
      }
    ) { padding -> val step =
      uiState.value.step
      if (step != null) {
      // Keying on step.key drops the old FormScreen state when the step changes, so one step's
      // field state does not carry into the next.
      key(step.key) {
      CompositionLocalProvider(io.github.brarotro.kotoseform.compose.LocalForm provides step.form) {
      io.github.brarotro.kotoseform.compose.FormScreen(contentPadding = padding)
      }
      }
      }
    }
  }
}
