package utils

import java.time.format.DateTimeFormatter

/** The display formats for dates and date-times (day first, 24-hour clock). */
object DateFormats {

    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
}
