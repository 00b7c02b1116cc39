/*
 * Shared java.time formatters for ISO instants and ISO offset date-times.
 */
package app.json

import java.time.format.DateTimeFormatter

object DateFormats {
val isoInstant: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

val isoOffsetDateTime: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
}
