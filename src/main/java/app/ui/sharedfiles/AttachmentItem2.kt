package app.ui.sharedfiles

import android.content.Context
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * [AttachmentItem] for a row of a list that reports clicks by the row's [index]
 * (AttachmentItemContent's call).
 */
@Composable
fun AttachmentItem2(
    editable: Boolean,
    external: Boolean,
    onSelect: (Int) -> Unit,
    attachment: BaseAttachment,
    selected: Boolean,
    onRemoveAt: (Int) -> Unit,
    index: Int,
    context: Context,
) = AttachmentItem(editable, external, { onSelect(index) }, attachment, selected, onRemoveAt, index, context)
