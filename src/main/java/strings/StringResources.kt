package strings

import app.text.StringResource
import java.io.Serializable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** String resource [id], formatted with [formatArgs] when it resolves. */
fun TextRes(id: Int, formatArgs: ImmutableList<Serializable> = persistentListOf()): StringResource =
    StringResource(id, formatArgs)

/** This text as it is, shown without lookup or formatting. */
fun String.literal(): StringResource = StringResource(this)

/** This text as it is, shown without lookup or formatting. */
fun String.toStringResource(): StringResource = StringResource(this)

/** This text as it is, shown without lookup or formatting. */
fun String.asStringResourcesCompact(): StringResource = StringResource(this)

/** [text] as it is, shown without lookup or formatting. */
fun stringResourceOf(text: String): StringResource = StringResource(text)

/** True when [text] holds at least one character that is not whitespace. */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
