/*
 * Filters and sorts each emitted contact list before passing it to the wrapped collector, so
 * downstream only sees the reduced list.
 */
package app.repository

import fr.syvator.app.domain.entities.AggregatedContact
import kotlinx.coroutines.flow.FlowCollector

class ContactFilteringCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    /**
     * Ne transmet que les contacts non liés et non ignorés, triés.
     */
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        value as List<AggregatedContact>

        // Keeps entries with no linked contact whose ignored flag is not true (null counts as not
        // ignored), sorted by label.
        val filtered = value
            .filter { it.contact == null && it.ignored != true }
            .sortedWith(AggregatedContactLabelComparator())

        @Suppress("UNCHECKED_CAST")
        downstream.emit(filtered as T)
    }

}
