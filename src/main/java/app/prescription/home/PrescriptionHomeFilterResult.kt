package app.prescription.home

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters

/**
 * The filter screen's result for the visible tab: its search field shows the filters' patient
 * names (cursor at the end; none clears it) and its search runs with the filters.
 */
internal fun PrescriptionHomeViewModel.applyFilterResult(filters: PrescriptionHomeFilters) {
    val state = screenState.value
    val patientNames = filters.patientNames ?: ""
    val (tab, search) = when (state.currentSection) {
        PrescriptionHomeTab.DRAFT -> state.draft to draftSearch
        PrescriptionHomeTab.HISTORY -> state.history to historySearch
    }
    tab.query.value = TextFieldValue(patientNames, TextRange(patientNames.length))
    search.updateFilters(filters)
}
