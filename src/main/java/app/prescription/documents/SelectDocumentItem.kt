package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import fr.syvator.app.ui.prescription.selectdocuments.DoctorListState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCardsKt
import fr.syvator.app.ui.prescription.selectdocuments.SelectOrganizationAction

/**
 * Lazy-list row showing one doctor card whose action is bound to that doctor and owner.
 */
class SelectDocumentItem(
    @JvmField val items: List<DoctorListState.Doctor>,
    @JvmField val owner: SelectDocumentsCallbacks,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if ((flags and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bit 128 in the incoming flags; bits 2 and 16 set above give 18 under the
        // 0x93 mask, not 146.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val safeIndex = index
        val doctor =
            items[safeIndex]
        composer.startReplaceGroup(-1857156148)
        composer.startReplaceGroup(2018304425)
        val owner = this.owner
        val invalid = composer.changed(owner) or composer.changed(doctor)
        var action = composer.rememberedValue()
        // Rebuilt when either owner or doctor changes, so the card never fires for an older
        // doctor.
        if (invalid || action === Composer.Empty) {
            action = SelectOrganizationAction(owner, doctor)
            composer.updateRememberedValue(action)
        }
        composer.endReplaceGroup()
        SelectDocumentsCardsKt.DoctorCard(doctor, false, action as () -> Unit, composer, 0, 2)
        composer.endReplaceGroup()
    }
}
