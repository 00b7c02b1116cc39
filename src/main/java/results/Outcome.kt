package results

/**
 * Error carries Nothing, so it fits any Outcome of T.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val data: T) : Outcome<T>()

    data class Error(val error: AppError) : Outcome<Nothing>()

    /**
     * Null for Error, and also for a Success whose data is itself null.
     */
    val dataOrNull: T?
        get() = (this as? Success)?.data


    /**
     * Null on Success, or when the error has no message.
     */
    val errorMessage: String?
        get() = errorOrNull?.errorMessage()

    val errorOrNull: AppError?
        get() = when (this) {
            is Error -> error
            is Success<*> -> null
        }

    // Outcome is sealed, so no else branch is necessary
    override fun toString(): String {
        // Error text spans several lines, with trimIndent removing the shared indentation.
        val type:  String = when (this) {

            is Success -> "Success[data=${this.data}]"
            is Error -> {
                val e: Exception = this.error.exception
                val m: String? = this.error.errorMessage()
                """
                Error[
                   exception=$e
                   message=$m
                ]
                """.trimIndent()
            }
        }
        return type
    }
}
