/*
 * Binds an AttachmentField to AttachmentFieldView with the field's padding, reading the field's
 * current value on each composition and passing both callbacks through.
 */
package app.videoconference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

class AttachmentFieldContent(
    val field: AttachmentField,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AttachmentFieldView(
            data = field.valueState.value,
            modifier = Modifier.fieldPadding(),
            onClick = onClick,
            onDismiss = onDismiss
        )
    }
}
