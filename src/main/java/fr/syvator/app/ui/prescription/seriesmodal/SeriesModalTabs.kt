package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import documents.DocumentTabPage
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState

/**
 * The picker's tab row items (SeriesModalContent's ScrollableTabRow): a tab is selected while it
 * is the state's selected tab; a click selects it through the sheet.
 */
@Composable
internal fun SeriesModalTabs(
    tabs: List<DocumentTabPage>,
    bottomSheet: RxSeriesModalBottomSheet,
    uiState: State<RxSelectDocumentsState>,
) {
    tabs.forEach { page ->
        Tab(
            selected = page.item.tab == uiState.value.selectedTab,
            onClick = { bottomSheet.selectTab(page.item) },
            text = { DocumentLabelLambda(page.item) },
        )
    }
}
