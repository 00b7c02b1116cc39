/*
 * Form field holding a VcAttachmentFieldData. Its view draws AttachmentFieldContent, whose surface
 * click does nothing and whose close button calls onDismiss.
 */
package app.videoconference

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class AttachmentField(
    name: String? = null,
    onDismiss: () -> Unit = {},
) : Field<VcAttachmentFieldData>(name) {

    override fun setBaseValue(value: Any?) {
        this.value = value as? VcAttachmentFieldData
    }

    private val content = AttachmentFieldContent(this, onClick = {}, onDismiss = onDismiss)

    override var view: @Composable () -> Unit = { content() }
}
