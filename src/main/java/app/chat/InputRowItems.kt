package app.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatViewModel

/*
 * Items of the chat input's row of pending uploads: a chip per picked file and per extra data,
 * with a close button that drops it from the message being written.
 */

/** A picked file: tapping opens it, the close button removes it. */
@Composable
fun AttachmentPreview(attachment: ChatViewModel.FileToUpload, onOpen: () -> Unit, onRemove: () -> Unit) {
    InputChip(
        selected = false,
        onClick = onOpen,
        // Without a file name, the uri's last segment names the file.
        label = { ChipLabel(attachment.filename ?: attachment.uri.lastPathSegment.orEmpty()) },
        trailingIcon = { RemoveButton(onRemove) },
    )
}

/** An extra data to send (a shared document, a link...): only removable. */
@Composable
fun ExtraDataPreview(extra: IMessage.ExtraData, onRemove: () -> Unit) {
    InputChip(
        selected = false,
        onClick = {},
        label = { ChipLabel(extra.strResTitle?.resolve() ?: extra.filename.orEmpty()) },
        trailingIcon = { RemoveButton(onRemove) },
    )
}

@Composable
private fun ChipLabel(text: String) {
    Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

@Composable
private fun RemoveButton(onRemove: () -> Unit) {
    IconButton(onClick = onRemove, modifier = Modifier.size(24.dp)) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
