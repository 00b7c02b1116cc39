package data

import app.repository.BaseApiRepository
import results.Outcome

/**
 * [call] run on [repository]'s dispatcher, a failure caught as the outcome (RemoveAllContactsCoroutine, the
 * contact home's "delete all").
 */
suspend fun <T> safeCall(repository: BaseApiRepository, call: suspend () -> T): Outcome<T> =
    app.repository.runInDispatcher(repository, call)
