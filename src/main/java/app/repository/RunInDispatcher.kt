package app.repository

import results.Outcome

/** [BaseRepository.runInDispatcher] as a top-level call, the way the screens' coroutines spell it. */
suspend fun <T> runInDispatcher(repository: BaseApiRepository, block: suspend () -> T): Outcome<T> =
    BaseRepository.runInDispatcher(repository, block)

/** [runInDispatcher] under the name the survey coroutines use. */
suspend fun <T> runWithRepository(repository: BaseApiRepository, block: suspend () -> T): Outcome<T> =
    BaseRepository.runInDispatcher(repository, block)
