package fr.syvator.app.ui.chan.module

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

// Retries loading the module data when the snackbar action was used, then clears the message.
internal class SnackbarActionHandler(private val receiver: ChanModuleConfigViewModel) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult)
    {
        // Dismissals and actions on other tags skip the reload but still clear the message below.
        if (result == SnackbarResult.ActionPerformed && event.tag == "get-module-data-retry") {
            receiver.watchModuleData()
        }
        receiver.messageState.update { null }
    }
}
