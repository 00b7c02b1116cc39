package app.update

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Conversions between the API's instants and the dates that forms and lists show, in the
 * device's time zone.
 */
object DateConverter {
    /** The day on which [instant] falls here. */
    @JvmStatic
    fun toLocalDate(instant: Instant): LocalDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()

    /** The local date and time of [instant]. */
    @JvmStatic
    fun toLocalDateTime(instant: Instant): LocalDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())

    /** Same as [toLocalDateTime]. */
    @JvmStatic
    fun toDateTime(instant: Instant): LocalDateTime = toLocalDateTime(instant)

    /** The start of [date]. */
    @JvmStatic
    fun toDateTime(date: LocalDate): LocalDateTime = date.atStartOfDay()

    /** The instant at which [date] starts here. */
    @JvmStatic
    fun toInstant(date: LocalDate): Instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
}

/** The instant at which this date starts here. */
fun LocalDate.toInstant(): Instant = DateConverter.toInstant(this)

/** Same as [toInstant]: a date sent to the API as the instant it starts. */
fun LocalDate.toDate(): Instant = DateConverter.toInstant(this)

/** The local date and time of this instant, for formatting. */
fun Instant.toDate(): LocalDateTime = DateConverter.toLocalDateTime(this)

/** The day on which this instant falls here. */
fun Instant.toLocalDate(): LocalDate = DateConverter.toLocalDate(this)
