/*
 * Holds the current pack search request as a state flow, along with the known page count and the
 * running search job. Changing filters or sort through updateFiltersAndSort always returns the
 * request to page 1. Collecting requestFlow then resets totalPages to its unknown value.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.search.PrescriptionPackSortType
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class PrescriptionSearchPackHolder(request: PrescriptionSearchPackRequest) {

    val requestState = MutableStateFlow(request)
    /**
     * onEach acts only on collected values, so reading requestState directly skips the reset.
     * totalPages is declared below, but the lambda reads it only after construction.
     */
    val requestFlow = requestState.onEach {
        // A request for the first page starts a new search, so the page count is unknown again
        if (it.page == 1) {
            totalPages.set(Int.MAX_VALUE)
        }
    }
    /**
     * Int.MAX_VALUE is held while no page count is known, both at creation and after each page-1
     * request.
     */
    val totalPages = AtomicInteger(Int.MAX_VALUE)
    var searchJob: Job? = null
}

/**
 * Each parameter defaults to the current request value, so a caller can pass only the one it
 * changes. The page always returns to 1.
 */
internal fun PrescriptionSearchPackHolder.updateFiltersAndSort(
    filters: PrescriptionPackFilters = requestState.value.filters,
    type: PrescriptionPackSortType = requestState.value.sort,
) = requestState.update {
    it.copy(filters = filters, sort = type, page = 1)
}
