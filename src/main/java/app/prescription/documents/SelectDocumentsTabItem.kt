package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.ui.prescription.selectdocuments.ChipRowComposable
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import prescription.DocumentTabItem

/**
 * The item at an index of the select-documents tab row drawn as a lazy list: the tab of [tabs] at that index,
 * drawn by ChipRowComposable (selected when the fragment's view model has it as its selected
 * tab; a tap hands the tab to the view model).
 */
internal class SelectDocumentsTabItem(
    private val tabs: List<DocumentTabItem>,
    private val fragment: PrescriptionSelectDocumentsFragment,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        ChipRowComposable(listOf(tabs[index]), fragment, fragment.prescriptionViewModel.state.collectAsStateWithLifecycle())
    }
}
