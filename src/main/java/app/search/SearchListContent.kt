/*
 * Draws a search list's header: a full-width, horizontally scrolling row on the surface colour
 * that holds an optional sort button, an optional filter button and then caller content. The
 * options decide which buttons appear. Each button's applied look reads the shared UI-state
 * holder, and its click goes through a remembered action object that wraps an activity-result
 * launcher, the list identifier and that holder.
 */
package app.search

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.ui.search.FilterActivityPayload
import app.ui.search.SearchListUiState
import app.ui.search.SortActivityPayload

class SearchListContent(
    val isCompact: Boolean,
    val options: SearchListOptions,
    val onSortChange: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload?>,
    val identifier: SearchListIdentifier,
    val filterState: MutableState<SearchListUiState>,
    val filterOverride: Boolean?,
    val onFilterChange: ManagedActivityResultLauncher<FilterActivityPayload<*>, FilterActivityPayload<*>?>,
    val listContent: @Composable RowScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Background and padding come after horizontalScroll, so they belong to the scrolled
            // content and move with it.
            val background = Modifier.fillMaxWidth(1.0f).horizontalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
            // One 8 dp value is used for start, end and bottom, and for top outside compact mode.
            val spacing = 8f
            // No top padding in compact mode
            val padded = background.padding(
                spacing.dp,
                if (isCompact) 0.dp else spacing.dp,
                spacing.dp,
                spacing.dp
            )
            val options = this.options
            val showSort = options.showSort
            val identifier = this.identifier
            val uiState = this.filterState
            Row(padded, Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
            if (showSort) {
                val label = stringResource(R.string.search_list_header_sort_label)
                val icon = Icons.AutoMirrored.Filled.Sort
                // Reading the state value here makes the applied look follow changes to
                // filterState on recomposition.
                val sortApplied = uiState.value.isSortApplied
                val launcher = this@SearchListContent.onSortChange
                // The click action is rebuilt when the launcher instance, identifier or state
                // holder changes. Otherwise the same action is reused.
                val onClickAction = remember(launcher, identifier, uiState) { SortClickAction(launcher, identifier, uiState, 0) }
                ActionButton(label, icon, sortApplied, onClick = onClickAction)
            }
            if (options.showFilter) {
                val label = stringResource(R.string.search_list_header_filter_label)
                val icon = Icons.Filled.FilterList
                // A non-null filterOverride wins over the state; for example, false shows the
                // button unapplied even when isFilterApplied is true.
                val filterApplied = filterOverride ?: uiState.value.isFilterApplied
                val launcher = this@SearchListContent.onFilterChange
                // Keyed like the sort action, so a new FilterClickAction is built only when the
                // filter launcher, identifier or state holder changes.
                val onClickAction = remember(launcher, identifier, uiState) { FilterClickAction(launcher, identifier, uiState) }
                ActionButton(label, icon, filterApplied, onClick = onClickAction)
            }
            // Caller content comes last in the same row, after any buttons, with 4 dp between
            // items and vertical centring.
            listContent()
            }
    }
}
