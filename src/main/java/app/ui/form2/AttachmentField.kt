package app.ui.form2

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.BaseAttachment
import io.github.brarotro.kotoseform.Field

class AttachmentField(
    val onAction: () -> Unit,
    val attachmentKey: String,
) : Field<BaseAttachment>(key = null) {
    override var view: @Composable () -> Unit = { AttachmentComposables.renderAttachment(this) }

    override fun setBaseValue(value: Any?) {
        // A value of any other type, or null, leaves the field empty rather than failing.
        this.value = value as? BaseAttachment?
    }
}
