/*
 * Turns each flat tag list from the source into a tree: tags are grouped by parent slug, each tag
 * is copied with the tags naming it as parent as its children, and only tags with a null parent
 * are forwarded, one list per upstream emission.
 */
package app.datasource2

import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AggregatedRootTagsFlow(
    private val source: PrescriptionTagFlow,
) : Flow<List<PrescriptionTag>> {
    override suspend fun collect(collector: FlowCollector<List<PrescriptionTag>>) {
        source.collect(
            AggregatedRootTagsCollector(collector),
        )
    }

    class AggregatedRootTagsCollector(
        private val collector: FlowCollector<List<PrescriptionTag>>,
    ) : FlowCollector<List<PrescriptionTag>> {
        override suspend fun emit(value: List<PrescriptionTag>) {
            // First index nested tags as parents
            val byParents = value.groupBy { it.parent }

            // Then associate parent to children
            val populatedRoots = value.map { tag -> tag.copy(children = byParents[tag.slug].orEmpty()) }

            // Children come from the unmodified input, so a root's children keep their original
            // children field; tags whose parent slug matches no tag are dropped.
            collector.emit(populatedRoots.filter { it.parent == null })
        }
    }
}
