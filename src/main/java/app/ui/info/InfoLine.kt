package app.ui.info

import app.text.StringResource

/** One line of a list item's information (a conference's status or date, a recurrence's next date). */
data class InfoLine(val text: StringResource)
