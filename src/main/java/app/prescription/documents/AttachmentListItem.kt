/*
 * Renders one attachment row of a lazy list for the given index. It takes the attachment at that
 * index, remembers an open action and a remove action, and passes them to AttachmentRow. A divider
 * follows every row except the one whose index equals the last index of state.attachments.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

class AttachmentListItem(
    @JvmField val attachments: List<PrescriptionAttachment>,
    @JvmField val onOpen: (Any?) -> Unit,
    @JvmField val onRemove: (Any?) -> Unit,
    @JvmField val state: SelectDocumentsState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val safeIndex = index
        val attachment =
            attachments[safeIndex]
        val onOpen = this.onOpen
        // Both remembered actions are keyed on the callback and the attachment. They are rebuilt
        // whenever either one changes, so a slot that is reused for a different attachment never
        // keeps the old item's action.
        val openAction = remember(onOpen, attachment) { AttachmentAction(onOpen, attachment) }
        val onRemove = this.onRemove
        val removeAction = remember(onRemove, attachment) { AttachmentUrlAction(onRemove, attachment) }
        AttachmentRow(attachment, openAction as () -> Unit, removeAction)
        // With three entries in state.attachments the last index is 2, so rows 0 and 1 get a
        // divider and row 2 does not.
        if (safeIndex != state.attachments.lastIndex) {
            HorizontalDivider()
        }
    }
}
