package app.prescription.home

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType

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

/**
 * The sort screen's result for the visible tab: its search runs with the chosen sort. No payload,
 * no selection or a name that is no sort type changes nothing.
 */
internal fun PrescriptionHomeViewModel.applySortResult(payload: SortActivityPayload?) {
    val sortType = payload?.selected
        ?.let { name -> PrescriptionHomeSortType.entries.firstOrNull { it.name == name } }
        ?: return
    when (screenState.value.currentSection) {
        PrescriptionHomeTab.DRAFT -> draftSearch.updateFilters(sortType = sortType)
        PrescriptionHomeTab.HISTORY -> historySearch.updateFilters(sortType = sortType)
    }
}
