package app.prescription.home

import app.prescription.documents.PrescriptionSearchModelHolder
import app.prescription.documents.RxSelDocsModelTabViewModel
import app.prescription.documents.updateFiltersAndSort
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType

// The model tab's sort screen result (FilterLambda kind 1) goes to the tab's search request.

/** The model tab's search request holder. */
internal val RxSelDocsModelTabViewModel.searchStore: PrescriptionSearchModelHolder
    get() = searchRequestHolder

/** Searches again from the first page with [sortType], the filters kept. */
internal fun PrescriptionSearchModelHolder.updateFilters(sortType: PrescriptionModelSortType) =
    updateFiltersAndSort(type = sortType)
