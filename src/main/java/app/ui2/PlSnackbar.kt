package app.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's snackbar. [Data] is what one shows: its message (the shared files screen's upload and open errors,
 * SharedFilesLoadable).
 */
object PlSnackbar {
    data class Data(val message: String)

    /**
     * The app's snackbar host over [hostState] (AccountScreen's messages), in the style of a
     * [PlSnackbarEvent] given none, as the interface tab's messages show in the account home's queue.
     */
    @Composable
    operator fun invoke(hostState: SnackbarHostState, modifier: Modifier) {
        SystemSnackbarHost(hostState, modifier)
    }
}
