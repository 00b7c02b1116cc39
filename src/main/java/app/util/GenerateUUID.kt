package app.util

import java.util.UUID

/** A new random UUID as text, for keys that must not collide. */
fun generateUUID(): String = UUID.randomUUID().toString()
