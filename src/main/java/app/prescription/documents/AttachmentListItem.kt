package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment

/**
 * Lazy-list row for one attachment, with open and remove callbacks bound to that attachment.
 */
class AttachmentListItem(
    @JvmField val attachments: List<PrescriptionAttachment>,
    @JvmField val onOpen: (Any?) -> Unit,
    @JvmField val onRemove: (Any?) -> Unit,
    @JvmField val state: AttachmentsUiState,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if ((flags and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the incoming flags already carry bit 128; the bits set above reach at
        // most 18 under the 0x93 mask, never 146.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val safeIndex = index
        val modifier =
            attachments[safeIndex]
        composer.startReplaceGroup(123210512)
        composer.startReplaceGroup(-1658590414)
        val onOpen = this.onOpen
        val openChanged = composer.changed(onOpen) or composer.changed(modifier)
        // Rebuilt whenever the callback or the attachment changes, so the listener never keeps an
        // older attachment.
        var listener0 = composer.rememberedValue()
        if (openChanged || listener0 === Composer.Empty) {
            listener0 = AttachmentAction(onOpen, modifier)
            composer.updateRememberedValue(listener0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1658585085)
        val onRemove = this.onRemove
        val removeChanged = composer.changed(onRemove) or composer.changed(modifier)
        var listener1 = composer.rememberedValue()
        if (removeChanged || listener1 === Composer.Empty) {
            listener1 = AttachmentUrlAction(onRemove, modifier)
            composer.updateRememberedValue(listener1)
        }
        composer.endReplaceGroup()
        SelectDocumentsScreens.AttachmentRow(modifier, listener0 as () -> Unit, listener1 as () -> Unit, composer, 0)
        composer.startReplaceGroup(-1658581270)
        // Compares with state.attachments, not attachments, so both lists must have the same size
        // for the last row to drop this call.
        if (safeIndex != state.attachments.lastIndex) {
            z0.f7_2.a(null, 0.0f, 0L, composer, 0, 7)
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }
}
