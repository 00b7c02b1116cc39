/*
 * Supplies the content for each row of a lazy list of tagged guests. Each row looks up its guest
 * by index, draws it inside a full-width surface through SharedFilesSelectionBar, and ends with a
 * divider. The list must never ask for an index at or past items.size. The click handlers, the
 * clipboard and the enabled and selectable flags go unchanged to every row.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel

internal class FileItemsContent(
    private val onAction: () -> Unit,
    private val onItemClick: ((Int) -> Unit)?,
    private val items: List<SharedFilesDetailsViewModel.SharedFilesTaggedGuest>,
    private val clipboardManager: ClipboardManager,
    private val enabled: Boolean,
    private val selectable: Boolean
) {

    /** The lazy list's item content (SharedFilesLazyListBuilder's items). */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
            val item = items[index]

            Surface(
                modifier = Modifier.fillMaxWidth(
                    1.0f
                )
            ) {
                    // The row index goes along with the item, so a click can report which position
                    // was chosen; onItemClick may be null.
                    SharedFilesSelectionBar(
                        enabled,
                        selectable,
                        onItemClick,
                        index,
                        item,
                        clipboardManager,
                        onAction
                    )
            }

            HorizontalDivider()
    }
}
