/*
 * Draws one tab per given item, marking the one whose tab equals the state's selected tab.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.prescription.documents.ActionLambda
import prescription.DocumentTabItem

@Composable
internal fun ChipRowComposable(
    chips: List<DocumentTabItem>,
    fragment: PrescriptionSelectDocumentsFragment,
    state: State<RxSelectDocumentsState>
) {
    chips.forEach { chip ->

        val isSelected = state.value.selectedTab == chip.tab
        // The click lambda is remembered per fragment and chip, so recompositions reuse it; a
        // click runs ActionLambda with 0, the fragment and that chip.
        Tab(
            selected = isSelected,
            onClick = remember(fragment, chip) {
                { ActionLambda(0, fragment, chip)() }
            },
            text = { DoctorNameComposable(item = chip) },
        )
    }
}
