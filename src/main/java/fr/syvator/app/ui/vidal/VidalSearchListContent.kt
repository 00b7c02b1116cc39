/*
 * Fills a row by calling the fragment's filterBar extension with the fragment as receiver,
 * forwarding the filter state and event callback unchanged.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.vidal.VidalListUiState

@Composable
internal fun RowScope.VidalSearchListContent(
    fragment: VidalHomeFragment,
    filterState: VidalListUiState,
    onFilterEvent: (VidalListEvent) -> Unit,
) {
    with(fragment) { filterBar(filterState, onFilterEvent) }
}
