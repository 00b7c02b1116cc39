package app.pelbevan.planning

import app.fields.DateFormats
import java.time.LocalDate

internal object FrenchDateFormatterFunction : (LocalDate) -> String {
    /**
     * Delegates to the shared DateFormats.FORMATTER so displayed dates match elsewhere.
     */
    override fun invoke(date: LocalDate): String = DateFormats.FORMATTER.format(date)
}
