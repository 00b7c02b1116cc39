/*
 * Wraps a flow of prescription tag lists so that each list reaches the collector sorted by title,
 * ignoring case. Collecting this flow collects the source through a sorting collector, which
 * copies each list before sorting it and leaves the emitted source list untouched.
 */
package app.datasource2

import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrescriptionTagFlow(
    private val source: Flow<List<PrescriptionTag>>
) : Flow<List<PrescriptionTag>> {
    override suspend fun collect(collector: FlowCollector<List<PrescriptionTag>>) {
        source.collect(PrescriptionTagSorter(collector))
    }

    // Re-emits every received list sorted by title.
    private class PrescriptionTagSorter(
        private val upstream: FlowCollector<List<PrescriptionTag>>
    ) : FlowCollector<List<PrescriptionTag>> {
        override suspend fun emit(value: List<PrescriptionTag>) {
            val sorted = value.toMutableList()
            sorted.sortWith(PrescriptionTagTitleComparator())
            upstream.emit(sorted)
        }
    }
}
