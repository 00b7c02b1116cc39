package app.flow

import java.util.Date

/** [date] as the app writes a date ([Date.formatDate], DateUtilsKt), called in its static form (an invitation's date in the chat details). */
fun formatDate(date: Date): String = date.formatDate()
