/*
 * Lays out the MineDex screen in a full-size search scaffold padded for the navigation bars. The
 * home list fills the main area using the scaffold's inset padding, and the chat content, which
 * takes the retry callback, fills the floating action slot.
 */
package app.minedex

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.store.TeamStoreKey
import app.search.SearchScaffold

class MineDexLoadableContent(
    private val viewState: MineDexScreenUiState,
    private val onRetry: () -> Unit,
    private val teamStoreKey: TeamStoreKey,
    private val onSearchText: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SearchScaffold.Scaffold(
            modifier = Modifier.fillMaxSize(),
            insets = WindowInsets.navigationBars,
            mainContent = { insetsPadding ->
                MineDexHomeContent(viewState, teamStoreKey, onSearchText)(insetsPadding)
            },
            fabContent = { ChatScreenContent(viewState, onRetry) },
        )
    }
}
