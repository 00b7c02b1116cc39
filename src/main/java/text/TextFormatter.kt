package text

import app.text.StringResource

/** Labels built from texts that come from the server rather than from resources. */
object TextFormatter {

    /** [text] as a label; an absent text gives an empty one. */
    fun format(text: String?): StringResource = StringResource(text.orEmpty())

    /** [prefix] followed by [text], e.g. "@" and a slug give "@slug". */
    fun format(prefix: String, text: String?): StringResource = StringResource(prefix + text.orEmpty())
}
