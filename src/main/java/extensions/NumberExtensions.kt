package extensions

/**
 * This untyped value as a number: a Number as a Float, a String parsed as one (null when it is not
 * a number), anything else null.
 */
fun Any.asFloat(): Float? = when (this) {
    is Number -> toFloat()
    is String -> toFloatOrNull()
    else -> null
}
