package app.extensions

import app.account.team.ValueConverter

/**
 * Whether a value counts as set: a non-blank text, a true flag, a non-zero number; null is false.
 */
fun Any?.toBoolean(): Boolean = ValueConverter.toBoolean(this)
