package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import snackbar.PlSnackbarHost

class ChatEmptyStateContent(
    private val scaffoldState: PlSnackbarEvent?,
) {
    @Composable
    fun Content() {
        // Remembered without keys, so recompositions reuse one action instance.
        val onAction = remember { ChatEmptyStateAction(0) }
        PlSnackbarHost(
            snackbarEvent = scaffoldState,
            onAction = onAction,
        )
    }
}
