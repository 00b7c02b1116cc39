package app.textutil

/** Text helpers of the message input. */
object TextHelpers {
    /** [text] followed by [separator]: a mention put into a message is followed by a space. */
    fun withSeparator(text: String, separator: String): String? = text + separator
}
