package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.chat.module.minedex.MineDexUiState.MineDexReportItem

/** The report's picture, as a chip that opens it; nothing when the report has none. */
@Composable
internal fun MineDexReportAttachments(
    item: MineDexReportItem,
    onAttachmentClick: (BaseAttachment) -> Unit,
) {
    val image = item.data.image ?: return
    AssistChip(
        onClick = { onAttachmentClick(image) },
        label = { Text(text = image.filename ?: image.cdnUrl) },
    )
}
