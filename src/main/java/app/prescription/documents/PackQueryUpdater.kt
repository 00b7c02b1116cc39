package app.prescription.documents

import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import kotlinx.coroutines.delay

class PackQueryUpdater(
    private val holder: PrescriptionSearchPackRequestHolder,
    private val query: String?,
) {
    suspend fun run() {
        // 250 ms debounce; cancellation during the delay drops this query.
        delay(250)
        val request: PrescriptionSearchPackRequest = holder.request.value
        val filters: PrescriptionPackFilters = request.filters
        // Null or blank queries clear the filter to null.
        holder.updateFilters(filters.copy(query = query?.takeIf { it.isNotBlank() }))
    }
}
