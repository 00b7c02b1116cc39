/*
 * Shared formatter for slash-separated dates: two-digit day, two-digit month, four-digit year.
 */
package app.fields

import java.time.format.DateTimeFormatter

object DateFormats {

  val FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy")
}
