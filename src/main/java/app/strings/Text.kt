package app.strings

import app.text.StringResource

/** A shown text that needs no resource (a name, a number already formatted). */
fun text(value: String): StringResource = StringResource(value)
