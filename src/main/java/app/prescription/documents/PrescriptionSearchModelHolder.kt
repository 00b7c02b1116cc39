/*
 * Holds the current model search request as a state flow, together with the known page count and
 * the running search job. updateFiltersAndSort changes filters or sort and always sends the
 * request back to page 1. Collecting requestFlow then resets totalPages, because the previous
 * count no longer applies.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class PrescriptionSearchModelHolder(request: PrescriptionSearchModelRequest) {

    val requestState = MutableStateFlow(request)
    /**
     * The reset runs only while requestFlow is collected, because onEach acts on emitted values.
     * totalPages is declared further down, but the lambda reads it only at collection time, after
     * construction has finished.
     */
    val requestFlow = requestState.onEach {
        // A request for the first page starts a new search, so the page count is unknown again
        if (it.page == 1) {
            totalPages.set(Int.MAX_VALUE)
        }
    }
    /**
     * Int.MAX_VALUE is the value held while no page count is known. It is set at creation and
     * again on every page-1 request.
     */
    val totalPages = AtomicInteger(Int.MAX_VALUE)
    var searchJob: Job? = null
}

/**
 * Omitted arguments keep their current values, so one call can change only the filters or only the
 * sort. Either way the page goes back to 1.
 */
internal fun PrescriptionSearchModelHolder.updateFiltersAndSort(
    filters: PrescriptionModelFilters = requestState.value.filters,
    type: PrescriptionModelSortType = requestState.value.sort,
) = requestState.update {
    it.copy(filters = filters, sort = type, page = 1)
}
