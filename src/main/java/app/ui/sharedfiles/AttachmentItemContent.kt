/*
 * Renders one row of a lazy attachment list: a full-width Surface wrapping AttachmentItem2 for the
 * attachment at the given index, followed by a divider that separates it from the next row.
 */
package app.ui.sharedfiles

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.BaseAttachment

internal class AttachmentItemContent(
    private val attachments: List<BaseAttachment>,
    private val highlighted: Boolean,
    private val onSelect: (Int) -> Unit,
    private val selected: Boolean,
    private val onDownload: (Int) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke(columnScope: LazyItemScope, index: Int) {
        // The index must lie within attachments, or the list access throws
        // IndexOutOfBoundsException.
        val file = attachments[index]
        // The match is case-sensitive, so a URL containing "expiration" is flagged but one
        // containing only "Expiration" is not.
        val isExpirable = file.cdnUrl.contains("expiration", false)
        Surface(Modifier.fillMaxWidth())
        {
            AttachmentItem2(highlighted, isExpirable, onSelect, file, selected, onDownload, index, context)
        }
        HorizontalDivider()
    }
}
