/*
 * Snackbar-consumed callback that ignores both the event and its result and only asks the view
 * model's event dispatcher to send the next event.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

class OnPlSnackbarEventConsumedReference(private val receiver: AccountInformationSubFormViewModel) : (PlSnackbarEvent, SnackbarResult) -> Unit {
  override fun invoke(event: PlSnackbarEvent, result: SnackbarResult): Unit  {
    val eventDispatcher = receiver.eventDispatcher
    return eventDispatcher.sendNext()
  }
}
