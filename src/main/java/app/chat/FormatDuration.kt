package app.chat

/**
 * Whole seconds as minutes and seconds, "m:ss" (the recording timer's text).
 */
internal fun Long.formatDuration(): String = "%d:%02d".format(this / 60, this % 60)
