/*
 * Renders the doctor at the given index of a lazy list as a DoctorCard, with a click action
 * remembered for that doctor and callbacks owner.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState as DoctorListState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks
import fr.syvator.app.ui.prescription.selectdocuments.DoctorCard
import fr.syvator.app.ui.prescription.selectdocuments.SelectOrganizationAction

class SelectDocumentItem(
    @JvmField val items: List<DoctorListState.Doctor>,
    @JvmField val owner: SelectDocumentsCallbacks,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val safeIndex = index
        val doctor =
            items[safeIndex]
        val owner = this.owner
        // The action is rebuilt when the owner or the doctor at this index changes, so a reused
        // slot that now shows another doctor does not keep the previous doctor's action.
        val action = remember(owner, doctor) { SelectOrganizationAction(owner, doctor) }
        DoctorCard(doctor, onClick = action)
    }
}
