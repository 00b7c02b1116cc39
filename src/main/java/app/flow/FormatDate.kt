package app.flow

import java.text.DateFormat
import java.util.Date

/** [date] as a short date of the default locale (an invitation's date in the chat details). */
fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
