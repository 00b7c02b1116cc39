/*
 * Draws the attachment as a clickable medium-shaped surface around AttachmentFieldBody. The
 * surface click runs onClick, while the body's close button runs onDismiss.
 */
package app.videoconference

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AttachmentFieldView(
    data: VcAttachmentFieldData?,
    modifier: Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {

    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(1f),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 2.dp,
    ) {
        // A new body is built on each composition from the current data.
        AttachmentFieldBody(
            data = data,
            onClick = onDismiss
        )()
    }
}
