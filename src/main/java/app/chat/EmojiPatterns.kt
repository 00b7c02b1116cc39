package app.chat

/** The reaction emojis the chat offers, and the text shortcuts that a sent message turns into emojis. */
object EmojiPatterns {
    /** Code points (hex) of the reactions shown at the top of a message's action sheet, in order. */
    val featuredCodes: List<String> = listOf("1F44D", "2764", "1F602", "1F62E", "1F622", "1F64F")

    /** Emojis that a reaction summary shows as they are; any other emoji is shown as 💬. */
    val emojiCodes: Set<String> = featuredCodes.map { String(Character.toChars(it.toInt(16))) }.toSet()

    /**
     * Each emoji with the pattern of its text shortcut. Group 1 is what precedes the shortcut (the
     * start or a space), kept when the shortcut is replaced.
     */
    val patterns: List<Pair<String, Regex>> = listOf(
        "🙂" to Regex("(^|\\s):\\)"),
        "😉" to Regex("(^|\\s);\\)"),
        "😞" to Regex("(^|\\s):\\("),
        "😃" to Regex("(^|\\s):D"),
    )
}
