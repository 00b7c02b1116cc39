/*
 * Draws a horizontally scrollable header row on the surface colour, holding optional sort and
 * filter action buttons followed by caller-supplied trailing content. Nothing is composed when
 * sort and filter are both hidden and no trailing content is given. Each button takes its own
 * selected flag, enabled flag and click callback.
 */
package app.search

import androidx.compose.runtime.Composable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.chan.form.ComposeUtils

class SearchListHeader(
    val showSort: Boolean,
    val showFilter: Boolean,
    val trailingContent: (@Composable RowScope.() -> Unit)?,
    val sortSelected: Boolean,
    val sortEnabled: Boolean,
    val onSortClick: () -> Unit,
    val filterSelected: Boolean,
    val filterEnabled: Boolean,
    val onFilterClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val trailingContent = this.trailingContent
        if (showSort || showFilter || trailingContent != null) {
            // The full width is taken before the scroll modifier, so the viewport spans the parent
            // while wider content can scroll; the background comes after it and so applies to the
            // scrolled content.
            val background = Modifier.fillMaxWidth(1.0f)
                .horizontalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
            val padding = 8f
            // Adds 8 dp at start, end and bottom but none at the top, inside the scroll, so it
            // scrolls with the buttons.
            val paddedModifier = background.padding(padding.dp, 0.dp, padding.dp, padding.dp)
            // Buttons and trailing content sit 4 dp apart, aligned to the row's top.
            Row(paddedModifier, Arrangement.spacedBy(4.dp), Alignment.Top) {
                if (showSort) {
                    ActionButton(
                        ComposeUtils.getString2(R.string.search_list_header_sort_label), Icons.AutoMirrored.Filled.Sort, sortSelected, Modifier,
                        sortEnabled, onSortClick
                    )
                }
                if (showFilter) {
                    ActionButton(
                        ComposeUtils.getString2(R.string.search_list_header_filter_label), Icons.Filled.FilterList, filterSelected,
                        Modifier, filterEnabled, onFilterClick
                    )
                }
                if (trailingContent != null) {
                    // Invoked with this row's scope, so the trailing content can use RowScope
                    // modifiers.
                    trailingContent(this)
                }
            }
        }
    }
}
