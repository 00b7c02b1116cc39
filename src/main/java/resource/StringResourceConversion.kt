package resource

import app.text.StringResource

/** A message from the server, shown as it is. */
fun String.toResource(): StringResource = StringResource(this)
