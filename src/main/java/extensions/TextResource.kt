package extensions

import app.text.StringResource
import strings.toStringResource

/**
 * This text as it is, shown without lookup or formatting (ChanMemberRow's detail tag).
 */
fun String.toTextResource(): StringResource = toStringResource()
