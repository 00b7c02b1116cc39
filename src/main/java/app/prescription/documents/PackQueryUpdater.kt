/*
 * Debounces a pack name search. After a 250 ms pause, it copies the current request filters with
 * name set to the query, or null when the query is blank, and passes them on. Cancelling the
 * coroutine during the pause skips the update.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import kotlinx.coroutines.delay

internal class PackQueryUpdater(
    private val holder: PrescriptionSearchPackHolder,
    private val query: String?,
) {
    suspend fun run() {
        delay(250)
        val request: PrescriptionSearchPackRequest = holder.requestState.value
        val filters: PrescriptionPackFilters = request.filters
        holder.updateFiltersAndSort(filters.copy(name = query?.takeIf { it.isNotBlank() }))
    }
}
