package app.pelbevan.planning

import utils.DateFormats
import java.time.LocalDate

internal object FrenchDateFormatterAdapter : (LocalDate) -> String {
    /**
     * Delegates to the shared DateFormats.dateFormatter so displayed dates match elsewhere.
     */
    override fun invoke(date: LocalDate): String = DateFormats.dateFormatter.format(date)
}
