package app.repository

import app.support.NodeTraversalUtils
import fr.syvator.app.domain.entities.AggregatedContact

internal class AggregatedContactLabelComparator : Comparator<AggregatedContact> {
    override fun compare(first: AggregatedContact, second: AggregatedContact): Int {
        // Contacts are ordered by label, with null labels handled by compareNullable.
        return NodeTraversalUtils.compareNullable(first.label, second.label)
    }
}
