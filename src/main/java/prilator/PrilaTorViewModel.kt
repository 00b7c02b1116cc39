package prilator

import androidx.lifecycle.ViewModel
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The legal information sheet's view model (`AddLaws`): [typeState] holds the snackbar event the
 * sheet shows, null when none; `SnackbarConsumedHandler` clears it once the host has shown it.
 */
class PrilaTorViewModel : ViewModel() {
    val typeState = MutableStateFlow<PlSnackbarEvent?>(null)
}
