/*
 * Rewrites an attachment field's value so it keeps its file but takes the given progress and
 * flags.
 */
package app.hilt

import app.videoconference.AttachmentField
import app.videoconference.VcAttachmentFieldData as AttachmentFieldData
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.setValue
import results.FileOpProgress

fun VideoConferencingCreationViewModel.updateAttachmentField(
    tag: String,
    progress: FileOpProgress,
    flag: Boolean,
    optionalFlag: Boolean?
): Field<*>? {
    val attachmentField = form().getFieldByTag(tag) as? AttachmentField
    if (attachmentField != null) {
        val value = attachmentField.value
        // An empty field stays empty: the value is set to null rather than built without a file.
        attachmentField.setValue(value?.let {
            AttachmentFieldData(
                it.file,
                progress,
                flag,
                optionalFlag
            )
        })
    }
    // Returns the field whether or not it was updated, or null when the tag is not an
    // AttachmentField.
    return attachmentField
}
