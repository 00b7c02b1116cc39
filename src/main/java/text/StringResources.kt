package text

import app.text.StringResource
import strings.toStringResource as stringResourceOf

/** This text as a plain string resource ([strings.toStringResource]), under the name AttachmentItem imports. */
fun String.toStringResource(): StringResource = stringResourceOf()

/** [text] as a plain string resource, as the location search's chips build theirs (LocationResultRow). */
fun textOf(text: String): StringResource = text.toStringResource()
