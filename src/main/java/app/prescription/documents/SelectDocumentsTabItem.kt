package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.ui.prescription.selectdocuments.DoctorNameComposable
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import prescription.DocumentTabItem

/**
 * The item at an index of the select-documents tab row drawn as a lazy list: the tab of [tabs] at that index,
 * selected when the fragment's view model has it as its selected tab; a tap hands the tab to the view model
 * (ActionLambda kind 0, as ChipRowComposable does).
 */
internal class SelectDocumentsTabItem(
    private val tabs: List<DocumentTabItem>,
    private val fragment: PrescriptionSelectDocumentsFragment,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tab = tabs[index]
        val state by fragment.prescriptionViewModel.state.collectAsStateWithLifecycle()
        Tab(
            selected = state.selectedTab == tab.tab,
            onClick = remember(fragment, tab) { { ActionLambda(0, fragment, tab)() } },
            text = { DoctorNameComposable(item = tab) },
        )
    }
}
