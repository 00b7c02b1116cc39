package app.format

import java.time.format.DateTimeFormatter
import utils.DateFormats

/** The app's date and date-time formats under the names the chemo information reads. */
object DateFormatters {
    val date: DateTimeFormatter get() = DateFormats.dateFormatter
    val dateTime: DateTimeFormatter get() = DateFormats.dateTimeFormatter
}
