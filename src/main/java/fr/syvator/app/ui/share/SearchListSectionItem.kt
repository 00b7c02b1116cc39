/*
 * Builds the list's extra row for the shared-files tab: the add button inside a Surface inset 8dp
 * on the left and right, with no vertical inset.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EXT_SearchListSectionItem(
    onSharedFilesAddClick: () -> Unit,
) {
    // A tap is passed straight to onSharedFilesAddClick.
    Surface(
        modifier = Modifier.padding(
            start = 8.dp,
            bottom = 0.dp,
            end = 8.dp,
            top = 0.dp,
        ),
        content = {
            ShareActionButton(onClick = onSharedFilesAddClick)
        },
    )
}
