package app.ui.form2

import fr.syvator.app.domain.entities.BaseAttachment

/**
 * An attachment field keyed [attachmentKey] whose action hands [onChange] the field's attachment
 * as it stands when the row is clicked (null while the field is empty).
 */
fun AttachmentField(onChange: (BaseAttachment?) -> Unit, attachmentKey: String): AttachmentField {
    lateinit var field: AttachmentField
    field = AttachmentField(onAction = { onChange(field.value) }, attachmentKey = attachmentKey)
    return field
}
