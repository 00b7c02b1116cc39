/*
 * Wraps the indication list in a Scaffold whose snackbar host shows the given event and whose
 * content receives the Scaffold's inner padding.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui.vidal.VidalListState

@Composable
fun VidalIndicationScreen(
    snackbarEvent: PlSnackbarEvent?,
    fragment: VidalIndicationFragment,
    uiState: VidalListState,
    onEvent: (VidalPagingEvent) -> Unit,
) {
    // The insets join the navigation bars and the keyboard, so the padding grows while the
    // keyboard is open and the end of the list stays visible.
    Scaffold(
        snackbarHost = {
            VidalSnackbarHost(snackbarEvent, fragment)
        },
        contentWindowInsets = WindowInsets.navigationBars.union(WindowInsets.ime),
    ) { innerPadding ->
        VidalIndicationContent(uiState, onEvent, fragment, innerPadding)
    }
}
