/*
 * Composable that shows the home list as paginated content, counting drugs and indication groups
 * together as its items.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.events.EventDispatchAction
import app.lists.ListItemsContent
import app.search.PaginatedContent
import app.ui.vidal.VidalListUiState

internal class HomeListContent(
    private val state: VidalListUiState,
    private val onQueryChange: (VidalListEvent) -> Unit,
    private val innerPadding: PaddingValues,
    private val fragment: VidalHomeFragment,
) {

    @Composable
    operator fun invoke() {
        val countDrug = state.listOfDrug.size
        val countGroups = state.listOfIndicationGroup.size
        // The two lists are simply added, so 10 drugs and 3 groups give an itemCount of 13.
        val itemCount = countDrug + countGroups

        // The close action and the item renderer are remembered by their inputs, so they are
        // rebuilt only when the state, the fragment or the dispatcher changes.
        val onClose = remember(onQueryChange) { EventDispatchAction(1, onQueryChange) }

        val onItem = remember(state, fragment, onQueryChange) {
            ListItemsContent(state, fragment, onQueryChange, 1)
        }

        PaginatedContent(
            itemCount,
            onClose,
            contentPadding = innerPadding,
            content = onItem,
        )
    }
}
