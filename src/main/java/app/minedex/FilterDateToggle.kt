/*
 * Turns a boolean toggle into a filter update. When active, it sets certified to true and puts a
 * date built from today into the filter. When inactive, it clears both fields. The updated filter
 * is then pushed into the search list view model and returned to the caller.
 */
package app.minedex

import app.update.toInstant
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.SlFilter
import java.time.LocalDate

class FilterDateToggle(private val filterStore : SearchListViewModel) : (SlFilter<*>, Boolean) -> SlFilter<*>? {
    override fun invoke(
        filters: SlFilter<*>,
        isActive: Boolean
    ): SlFilter<*>? {

        // Input that is not MineDexHomeFilters returns null and leaves the store untouched.
        val updatedSlFilter = (filters as? MineDexHomeFilters)?.copy(
            certified = if (isActive) true else null,
            date = if (isActive) {
                val now = LocalDate.now()
                // The second Date argument is left null, so only today's instant is supplied.
                MineDexHomeFilters.Date(now.toInstant(), null)
            } else {
                null
            }
        )

        updatedSlFilter?.let {
            filterStore.restoreFilter(updatedSlFilter)
        }

        // Returns the same object that was handed to restoreFilter, or null when the cast failed.
        return updatedSlFilter
    }

}
