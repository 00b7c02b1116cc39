package repository

import app.repository.BaseApiRepository
import results.Outcome

/**
 * [app.repository.runInDispatcher] with [repository] as the block's receiver, for blocks that call
 * the repository's own operations (PatientDetailsSubmitCoroutine's create and update).
 */
suspend fun <R : BaseApiRepository, T> runInDispatcher(repository: R, block: suspend R.() -> T): Outcome<T> =
    app.repository.runInDispatcher(repository) { repository.block() }
