package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.Outcome

/**
 * Base of the app's repositories; [flags] is kept for subclasses that pass one.
 */
open class BaseRepository(@Suppress("unused") private val flags: Int = 0) : BaseApiRepository() {

    /** [runInDispatcher] for this repository, as its own members and callers spell it. */
    suspend fun <T> runInDispatcher(block: suspend () -> T): Outcome<T> = runInDispatcher(this, block)

    /** [safeApiCall] on the caller's dispatcher, as the repositories spell it. */
    suspend fun <T> apiCall(block: suspend () -> T): Outcome<T> = safeApiCall(block)

    companion object {
        /**
         * Runs [continuation] on the IO dispatcher through [safeApiCall], so a failure comes back as an
         * [Outcome.OutcomeError] rather than a throw.
         */
        suspend fun <T> runInDispatcher(repository: BaseApiRepository, continuation: suspend () -> T): Outcome<T> =
            withContext(Dispatchers.IO) { repository.safeApiCall(continuation) }
    }
}
