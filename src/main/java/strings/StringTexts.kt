package strings

import app.text.StringResource

/**
 * Field texts made from plain strings.
 */
object StringTexts {
    /** [text] as it is, shown without lookup or formatting. */
    fun from(text: String): StringResource = StringResource(text)
}
