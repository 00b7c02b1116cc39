/*
 * Builds the content for each index of a lazy list of file progress entries: a full-width Surface
 * wrapping SharedFilesFormContent, followed by a divider. onItemClick is wired to onValueChange
 * with a String, onItemLongClick to onSelect with the whole entry, and one enabled flag applies to
 * every row.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel

class ListItemLambda(
    private val items: List<SharedFilesDetailsViewModel.FileProgress>,
    private val enabled: Boolean,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (SharedFilesDetailsViewModel.FileProgress) -> Unit
) {
    /**
     * The lazy list's item count must equal items.size, because an index beyond it throws.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        Surface(
            modifier = Modifier.fillMaxWidth()
        ) {
            fr.syvator.app.ui.sharedfiles.SharedFilesFormContent(
                item = item,
                enabled = enabled,
                onSelect = onItemLongClick,
                onValueChange = onItemClick
            )
        }
        HorizontalDivider()
    }
}
