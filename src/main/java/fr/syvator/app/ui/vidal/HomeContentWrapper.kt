/*
 * Builds the Vidal home screen's Scaffold. It has a snackbar host fed by the current snackbar
 * event, insets that cover both the navigation bars and the on-screen keyboard, and a body handed
 * to HomeScaffoldContent. Every constructor value is passed through unchanged, and the two
 * MutableState flags are shared with the body, so the filter and sort sheets can be opened and
 * closed from inside it.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.PlSnackbarEvent
import app.ui.vidal.VidalListUiState

internal class HomeContentWrapper(
    private val snackbarState: PlSnackbarEvent?,
    private val fragment: VidalHomeFragment,
    private val onQueryChange: (VidalListEvent) -> Unit,
    private val state: VidalListUiState,
    private val showDrugFilter: MutableState<Boolean>,
    private val showSortPanel: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Uniting navigation-bar and IME insets keeps the content clear of the keyboard as well as
        // the system bars. The resulting innerPadding is forwarded so the home list is padded by
        // both.
        Scaffold(
            snackbarHost = { PlSnackbarHost(snackbarState, fragment)() },
            contentWindowInsets = WindowInsets.navigationBars.union(WindowInsets.ime),
            content = { innerPadding ->
                HomeScaffoldContent(
                    fragment = fragment,
                    onQueryChange = onQueryChange,
                    state = state,
                    showDrugFilter = showDrugFilter,
                    showSortPanel = showSortPanel,
                )(innerPadding)
            },
        )
    }
}
