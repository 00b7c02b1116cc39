/*
 * Form field holding a BaseAttachment, drawn by renderAttachment, that carries a caller's action
 * callback and an attachment key.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.BaseAttachment
import io.github.brarotro.kotoseform.Field

class AttachmentField(
    val onAction: () -> Unit,
    val attachmentKey: String,
) : Field<BaseAttachment>(tag = null) {
    /** Shown in place of the attached file's name when set. */
    var title: String? = null

    override var view: @Composable () -> Unit = { renderAttachment(this) }

    override fun setBaseValue(value: Any?) {
        // A value of any other type becomes null instead of throwing.
        this.value = value as? BaseAttachment?
    }
}
