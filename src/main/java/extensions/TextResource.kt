package extensions

import app.text.StringResource

/**
 * This text as it is, shown without lookup or formatting (ChanMemberRow's detail tag).
 */
fun String.toTextResource(): StringResource = StringResource(this)
