/*
 * Emits one tab per document, in list order. A tab is selected when its tab equals the selected
 * tab in the shared documents state. A click hands the document to the sheet's selectTab.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import prescription.DocumentTabItem

@Composable
fun DocumentListLambda(
    documents: List<DocumentTabItem>,
    sheet: RxSeriesModalBottomSheet,
    selectedState: MutableState<RxSelectDocumentsState>
) {
    val documents = documents
    documents.forEachIndexed { index, document ->
        Tab(
            selected = document.tab == selectedState.value.selectedTab,
            onClick = { sheet.selectTab(document) },
            text = { DocumentLabelLambda(document) }
        )
    }
}
