package remote

import app.repository.BaseRepository
import results.Outcome

/**
 * Runs one server call through the repository's [BaseRepository.apiCall], so that a failure comes
 * back as an [Outcome] error rather than an exception (the Vidal indication sublist's load).
 */
object ApiCall {
    suspend fun <T> execute(repository: BaseRepository, call: suspend () -> T): Outcome<T> = repository.apiCall(call)
}
