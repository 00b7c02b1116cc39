/*
 * A result still in progress, succeeded with possibly null data, or failed with an AppError.
 */
package results

sealed class Resource<out T> {

    // Resource is sealed, so no else branch is necessary
    override fun toString(): String = when (this) {

        is ResourceProgress -> "Progress[${this.progress}]"
        is ResourceSuccess -> "Success[data=${this.data}]"
        is ResourceError -> {
            // The error text shows both the exception and its message, which may be null.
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

    /**
     * data may be null, unlike Outcome.OutcomeSuccess.
     */
    data class ResourceSuccess<out T>(val data: T?) : Resource<T>()

    /**
     * Progress and error carry Nothing, so either fits a Resource of any T.
     */
    data class ResourceProgress(val progress: FileOpProgress) : Resource<Nothing>()

    data class ResourceError(val error: AppError) : Resource<Nothing>()
}
