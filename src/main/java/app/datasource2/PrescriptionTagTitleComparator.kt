/*
 * Orders prescription tags by title, ignoring case, by comparing lowercased titles; titles that
 * are equal this way compare as 0.
 */
package app.datasource2

import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import java.util.Comparator

internal class PrescriptionTagTitleComparator : Comparator<PrescriptionTag> {
    override fun compare(a: PrescriptionTag, b: PrescriptionTag): Int {
        return compareValues(a.title.lowercase(), b.title.lowercase())
    }
}
