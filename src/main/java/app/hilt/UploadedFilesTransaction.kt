/*
 * Form transaction that rebuilds a group from the view model's current uploads. It empties the
 * group, then adds one attachment field for each upload request, in list order.
 */
package app.hilt

import app.videoconference.AttachmentField
import app.videoconference.VcAttachmentFieldData as AttachmentFieldData
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class UploadedFilesTransaction(
    private val group: Group,
    private val viewModel: VideoConferencingCreationViewModel,
) : (Transaction) -> Unit {

    override fun invoke(transaction: Transaction) {
        with(transaction) {

            // Removing first keeps the group in step with the upload list, so an empty list leaves
            // the group with no fields.
            remove(group.fields, group)

            val uploads = viewModel.uploadFiles.value

            // Each field is named by its request's URI string, and dismissing it passes that same
            // request to delegateRefresh.
            add(
                fields = uploads.map { request ->
                    AttachmentField(
                        name = request.uri.toString(),
                        onDismiss = { viewModel.delegateRefresh(request) },
                    ).also { field ->
                        field.value = AttachmentFieldData(request, null, false, false)
                    }
                },
                group = group
            )
        }
    }
}
