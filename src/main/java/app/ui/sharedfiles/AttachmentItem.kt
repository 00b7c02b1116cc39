/*
 * Draws one attachment row, with the filename and size and origin chips on the left and, in
 * editable mode, a delete button on the right. Whether the row can be clicked, and whether its
 * title is highlighted, both depend on editable and external together. Removal reports the row's
 * index to the caller, not the attachment itself.
 */
package app.ui.sharedfiles

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.search.PlChipModel
import chips.PlChips
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.collections.immutable.toImmutableList
import strings.localizedString
import app.text.StringResource
import text.toStringResource
import theme.LocalPaddings

@Composable
fun AttachmentItem(
    editable: Boolean,
    external: Boolean,
    onAttachmentClick: (BaseAttachment) -> Unit,
    attachment: BaseAttachment,
    selected: Boolean,
    onRemoveAt: (Int) -> Unit,
    index: Int,
    context: Context,
) {
    // The click is enabled unless the attachment is external and the row is not editable. For
    // example, editable=false with external=true gives a row that can't be clicked, and the other
    // three combinations call onAttachmentClick.
    val clickableModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp), RectangleShape)
        .clickable(enabled = editable || !external, onClick = { onAttachmentClick(attachment) })
    Row(
        modifier = clickableModifier.padding(
            horizontal = LocalPaddings.current.defaultPadding,
            vertical = LocalPaddings.current.smallPadding,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // An attachment with a null filename still shows a localized placeholder, so the row
            // never has an empty title.
            val filename =
                attachment.filename ?: localizedString(R.string.shared_files_file_without_name)
            // Clickable items are highlighted with the primary color
            Text(
                filename,
                style = if (!editable && external) {
                    // This condition is the exact opposite of the clickable rule above. The two
                    // must change together, or rows that can't be clicked will show the highlight
                    // colour.
                    MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                } else {
                    MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                    )
                },
            )
            // Fixed 4 dp gap between the title and the chips, independent of the theme paddings.
            Spacer(Modifier.height(4.dp))

            // listOfNotNull drops the size chip when size is null, leaving only the origin chip.
            // Otherwise the size comes first, as a locale-formatted byte count from
            // Formatter.formatFileSize after a widening to Long.
            PlChips(
                chips = listOfNotNull(
                    attachment.size?.let { s ->
                        PlChipModel(
                            Formatter.formatFileSize(context, s.toLong()).toStringResource()
                        )
                    },
                    PlChipModel(
                        if (external) {
                            // Only the external flag picks the origin label; the attachment's own
                            // fields are not consulted.
                            StringResource(R.string.shared_files_file_external)
                        } else {
                            StringResource(R.string.shared_files_file_internal)
                        },
                    ),
                ).toImmutableList(),
            )
        }
        // Delete appears only in editable mode and is enabled only while the row is selected.
        // Because it reports index, the caller's list must still have the same order when the
        // click arrives.
        if (editable) {
            Spacer(Modifier.width(LocalPaddings.current.defaultPadding))
            IconButton(
                onClick = { onRemoveAt(index) },
                enabled = selected,
            ) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
    }
}
