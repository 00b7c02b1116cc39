/*
 * Waits 250 ms, then sets the model filter name to the query, or to null for a null or blank
 * query, and restarts the search at page 1.
 */
package app.prescription.documents

import kotlinx.coroutines.delay

internal suspend fun PrescriptionSearchModelHolder.setQueryDebounce(query: String?) {
    // Cancelling the calling coroutine during this delay drops the query before any state changes.
    delay(250L)

    // The filters are read after the delay, so filter changes made during the wait are kept.
    val filters = requestState.value.filters.copy(
        name =
            if (query != null && query.isNotBlank()) {
                query
            } else {
                null
            },
    )
    updateFiltersAndSort(filters = filters)
}
