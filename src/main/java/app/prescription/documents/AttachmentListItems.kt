package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

/**
 * One attachment's row as AttachmentListLambda draws it, by the attachment: the
 * indexed [AttachmentListItem] over the state's attachments, at [attachment]'s place (its tap
 * [onItemClick], its button [onRetryClick], a divider below all but the last).
 */
@Composable
fun LazyItemScope.AttachmentListItem(
    attachment: PrescriptionAttachment,
    onItemClick: (Any?) -> Unit,
    onRetryClick: (Any?) -> Unit,
    state: SelectDocumentsState,
) {
    AttachmentListItem(state.attachments, onItemClick, onRetryClick, state)(this, state.attachments.indexOf(attachment))
}
