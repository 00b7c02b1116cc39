package app.flow

import timber.log.Timber
import utils.DateFormats
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Converts this Date object into a string holding its local date in the system default time zone.
 * Uses [DateFormats.dateFormatter] to format the LocalDate.
 *
 * @receiver The Date object to be converted.
 * @return A string representation of this Date object.
 */
fun Date.formatDate(): String {
    // The day depends on the device zone: 23:30 UTC is already the next day in UTC+2.
    val date = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    return date.format(DateFormats.dateFormatter)
}

/**
 * Converts this Date object into a string holding its date and time in the system default time zone.
 * Uses [DateFormats.dateTimeFormatter] to format the ZonedDateTime.
 *
 * @receiver The Date object to be converted.
 * @return A string representation of this Date object.
 */
fun Date.formatDateTime(): String {
    val date = this.toInstant().atZone(ZoneId.systemDefault())
    return date.format(DateFormats.dateTimeFormatter)
}

/**
 * Converts a LocalDateTime object to a Date object.
 *
 * This function uses the system default time zone to convert the LocalDateTime to a Date.
 * Conversion errors are logged and yield null.
 *
 * @receiver The LocalDateTime object to be converted.
 * @return A Date representing the same moment, or null if the conversion failed.
 */
fun LocalDateTime.toDate(): Date? {
    val zoneId = ZoneId.systemDefault()
    var date: Date? = null
    try {
        // For a local time in a daylight-saving gap, atZone moves it forward by the gap length.
        // For a time in an overlap, atZone takes the earlier offset.
        date = Date.from(this.atZone(zoneId).toInstant())
    } catch (e: IllegalArgumentException) {
        // Date.from throws this when the instant lies outside the millisecond range a Date can
        // hold; null is returned then.
        Timber.e(e)
    } catch (e: NullPointerException) {
        Timber.e(e)
    }
    return date
}


/**
 * Converts an Instant object to a LocalDateTime object.
 *
 * This function uses the system default time zone to convert the Instant to a LocalDateTime.
 *
 * @receiver The Instant object to be converted.
 * @return A LocalDateTime object representing the same moment as the input Instant.
 */
fun Instant.toLocalDateTime(): LocalDateTime {
    val zoneId = ZoneId.systemDefault()
    return LocalDateTime.ofInstant(this, zoneId)
}
