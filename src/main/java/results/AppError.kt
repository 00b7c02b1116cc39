package results

import fr.syvator.app.domain.entities.PdlbApiError
import java.io.IOException
import retrofit2.HttpException

sealed class AppError {
    abstract val exception: Exception

    /**
     * May return null when neither the error nor its exception has a message.
     */
    abstract fun errorMessage(): String?


    data class UnknownError(override val exception: Exception ) : AppError() {
        override fun errorMessage(): String? {
            return exception.localizedMessage
        }
    }

    data class ApiError(
        override val exception: HttpException,
        val error: PdlbApiError?)
        : AppError() {
        /**
         * Prefers the API error's message and falls back to the exception's localized message.
         */
        override fun errorMessage(): String? {
            return error?.message ?: exception.localizedMessage
        }
    }

    data class NetworkError(override val exception: IOException) : AppError() {
        override fun errorMessage(): String? {
            return exception.localizedMessage
        }
    }

    companion object {
        /**
         * A failure on the device, before any call (a file too big to send, for example): an
         * UnknownError, so the whens over AppError stay as they are; its message is the exception's.
         */
        @Suppress("FunctionName")
        fun Technical(exception: Exception): AppError = UnknownError(exception)
    }

    /**
     * [errorMessage] as a property, as VideoConferencingDetailsViewModel.loadDetails and the
     * conference details' actions read it.
     */
    val errorMessage: String?
        get() = errorMessage()

    /**
     * The message to show (SavePreference, the documents' save and download, the contact search):
     * [errorMessage], or the exception itself when it has no message.
     */
    fun message(): String = errorMessage() ?: exception.toString()

    /** [message] as a property, as the chat screen (ChatScreen) reads it. */
    val message: String
        get() = message()

    /** [message] as the chemo action's confirmation (PostConfirmationAction) reads it for its snackbar. */
    val showError: String
        get() = message()
}
