/*
 * Draws shared-files rows through the fragment and routes file clicks back to it; any other list
 * item type composes nothing.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import app.theme.ListItems
import app.ui.search.ListItem

@Composable
fun SharedFilesListItemContent(fragment: SharedFilesFragment, item: ListItem) {
    when (item) {
        is ListItem.SharedFilesItem -> fragment.SharedFilesContent(
            item = item,
            onFileClick = { fragment.onFileClick(it) }
        )

        else -> {}
    }
}
