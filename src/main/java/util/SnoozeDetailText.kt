package util

import app.text.StringResource

/** The snooze detail that the server sends, as the text of the chat's input notice. */
fun formatSnoozeDetail(detail: String): StringResource = StringResource(detail)
