/*
 * Turns each search result into a clickable SearchResultRow that hands that same result back to
 * onItemSelect when tapped.
 */
package fr.syvator.app.ui.share

import androidx.compose.runtime.Composable
import sharing.SearchResult

@Composable
fun EXT_SearchListItemRenderer(
    onItemSelect: (SearchResult) -> Unit,
    index: Int,
    item: SearchResult,
) {
    SearchResultRow(
        item = item,
        onClick = { onItemSelect(item) },
    )
}
