/*
 * Immutable UI state for choosing documents; by default nothing is loading and the Template tab is
 * selected.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import io.github.brarotro.kotoseform.utils.PainterRes
import prescription.DocumentTab
import prescription.DocumentTabItem
import app.text.StringResource

/**
 * events works as a queue: SelectedDocumentEffect handles only its first entry per run, so each
 * entry must be removed by id once handled.
 */
data class RxSelectDocumentsState(
    val loading: Boolean = false,
    val doctor: String = "",
    val selectedTab: DocumentTab = DocumentTab.Template,
    val events: List<SelectDocumentsViewModel.Event> = emptyList(),
    val chips: List<Chip> = emptyList(),
) {
    data class Chip(
        val id: String,
        val icon: PainterRes,
        val label: StringResource,
        val selected: Boolean,
    )

    /** The screen's tabs in their order, one for each kind of document (DocumentTab). */
    val tabs: List<DocumentTabItem> get() = DocumentTab.entries.map { DocumentTabItem(it) }
}
