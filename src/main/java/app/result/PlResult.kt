package app.result

/**
 * A loaded value or the message of its failure; a screen shows [error] and keeps [data] null.
 */
data class PlResult<out T>(
    val data: T? = null,
    val error: String? = null,
)
