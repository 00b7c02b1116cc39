package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prescription.documents.DocumentsSupplier
import app.ui2.AttachmentOpener
import documents.rememberDocumentTabs

/**
 * The select-documents screen (PrescriptionSelectDocumentsFragment): the document picker's tab row
 * and the selected tab. A pick creates the prescription, or appends to the one the arguments name;
 * picks are ignored while a request runs or its document is still to be opened. An attachment
 * appended to that prescription goes back to it. [selectedDocuments] counts the state's selected
 * chips; nothing on this screen shows it yet.
 */
@Composable
internal fun Content(
    fragment: PrescriptionSelectDocumentsFragment,
    selectedDocuments: State<Int>,
    scrollState: State<RxSelectDocumentsState>,
) {
    val viewModel = fragment.prescriptionViewModel
    val team = fragment.navArgs.team
    val slug = fragment.navArgs.slug
    val busy = remember { derivedStateOf { scrollState.value.loading || scrollState.value.events.isNotEmpty() } }
    val tabs = rememberDocumentTabs(
        team,
        slug,
        slug != null,
        busy,
        viewModel::createPrescription,
        { if (slug != null) PrescriptionSelectDocumentsFragment.navigateToPrescription(fragment, team, slug) },
        { document -> fragment.analyticsTracker.openDocument(AttachmentOpener.Document.Attachment(document)) },
    )
    // The selected tab's page: DocumentsSupplier kind 0 (its index among the pages).
    val selectedTab = (DocumentsSupplier(0, tabs, scrollState)() as Int).coerceIn(0, tabs.lastIndex)
    Scaffold { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            ScrollableTabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier.fillMaxWidth(),
                edgePadding = 16.dp,
                divider = {},
            ) {
                ChipRowComposable(tabs.map { it.item }, fragment, scrollState)
            }
            HorizontalDivider()
            tabs[selectedTab].content(PaddingValues())
        }
    }
}

/** The state's chips as (chip, selected) pairs, which the fragment counts as its selected documents. */
internal val RxSelectDocumentsState.selectedDocs: List<Pair<RxSelectDocumentsState.Chip, Boolean>>?
    get() = chips.map { it to it.selected }
