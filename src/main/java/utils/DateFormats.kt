package utils

import java.time.format.DateTimeFormatter

/** The display formats for dates and date-times (day first, 24-hour clock). */
object DateFormats {

    /** The project's day-first date format (app.fields.DateFormats), shared rather than redefined. */
    val dateFormatter: DateTimeFormatter = app.fields.DateFormats.FORMATTER

    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

    /** The time of day (accountdevice.InstantFormatter's hour). */
    val hourFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
}
