package results

/**
 * OutcomeError carries Nothing, so it fits any Outcome of T.
 */
sealed class Outcome<out T> {
    data class OutcomeSuccess<out T>(val data: T) : Outcome<T>()

    data class OutcomeError(val error: AppError) : Outcome<Nothing>()

    /**
     * Null for Error, and also for a Success whose data is itself null.
     */
    val dataOrNull: T?
        get() = (this as? OutcomeSuccess)?.data


    /**
     * Null on Success, or when the error has no message.
     */
    val errorMessage: String?
        get() = errorOrNull?.errorMessage()

    val errorOrNull: AppError?
        get() = when (this) {
            is OutcomeError -> error
            is OutcomeSuccess<*> -> null
        }

    // Outcome is sealed, so no else branch is necessary
    override fun toString(): String {
        // Error text spans several lines, with trimIndent removing the shared indentation.
        val type:  String = when (this) {

            is OutcomeSuccess -> "Success[data=${this.data}]"
            is OutcomeError -> {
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

    /**
     * [errorOrNull] in the call form that the conference details' actions (CancelConferenceAction,
     * UpdateConferenceAction, DeleteInvitationAction) use.
     */
    fun errorOrNull(): AppError? = errorOrNull
}
