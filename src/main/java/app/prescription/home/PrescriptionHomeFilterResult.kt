package app.prescription.home

import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType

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
