/*
 * Holds the current prescription series search request as observable Compose state and changes it
 * only by copying and replacing it. Every write happens under a lock on that state. maxPage caps
 * paging: loadNextPage advances only while page is below it, and resetSearch lifts the cap again
 * while going back to page 1.
 */
package app.prescription.home

import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.util2.nextIdExcept
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class PrescriptionSearchStore(request: PrescriptionSearchSerieRequest) {
    /**
     * Starts unbounded; nothing in this class lowers it, and resetSearch restores Int.MAX_VALUE.
     */
    val maxPage = AtomicInteger(Int.MAX_VALUE)
    /**
     * With structural equality, writing a request equal to the current one does not notify
     * readers.
     */
    val requestState: MutableState<PrescriptionSearchSerieRequest> = mutableStateOf(request, structuralEqualityPolicy())

    fun resetSearch() {
        maxPage.set(Int.MAX_VALUE)
        synchronized(requestState) {
            val value = requestState.value
            // A new _id, different from the old one, makes the request unequal even when every
            // other field matches, so readers always see the reset.
            requestState.value = value.copy(_id = Random.nextIdExcept(value._id), page = 1)
        }
    }

    fun loadNextPage() {
        synchronized(requestState) {
            // With page 3 and maxPage 3 nothing changes, while with maxPage 4 the page becomes 4.
            if (requestState.value.page < maxPage.get()) {
                val value = requestState.value
                requestState.value = value.copy(page = value.page + 1)
            }
        }
    }

    fun setQuery(query: String) {
        if (requestState.value.filters.patientNames == query) return
        synchronized(requestState) {
            val value = requestState.value
            requestState.value = value.copy(
                filters = value.filters.copy(patientNames = query.takeIf(String::isNotBlank))
            )
        }
    }

    fun updateFilters(filters: PrescriptionHomeFilters? = null, sortType: PrescriptionHomeSortType? = null) {
        synchronized(requestState) {
            val value = requestState.value
            // A null argument keeps the current value, so passing only sortType leaves filters as
            // they are; neither argument resets the page.
            requestState.value = value.copy(
                filters = filters ?: value.filters,
                sort = sortType ?: value.sort,
            )
        }
    }
}
