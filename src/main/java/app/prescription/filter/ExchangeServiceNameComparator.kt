/*
 * Orders exchange services by their names using natural ordering, for the service dropdown.
 */
package app.prescription.filter

import fr.syvator.app.domain.entities.ExchangeService
import java.util.Comparator

class ExchangeServiceNameComparator<T> : Comparator<ExchangeService> {
    override fun compare(o1: ExchangeService, o2: ExchangeService): Int {
        return compareValues(o1.name, o2.name)
    }
}
