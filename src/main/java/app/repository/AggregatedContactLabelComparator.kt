/*
 * Orders aggregated contacts by label alone, so contacts with equal labels compare as equal.
 */
package app.repository

import kotlin.comparisons.compareValues
import fr.syvator.app.domain.entities.AggregatedContact

internal class AggregatedContactLabelComparator : Comparator<AggregatedContact> {
    override fun compare(first: AggregatedContact, second: AggregatedContact): Int {
        // Labels are compared in their natural order through compareValues.
        return compareValues(first.label, second.label)
    }
}
