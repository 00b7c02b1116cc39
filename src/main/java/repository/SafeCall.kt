package repository

import app.repository.ChanRepository
import app.repository.LoadChanAction
import fr.syvator.app.domain.entities.Chan
import results.Outcome

/** Runs [action] (the chan's fetch and caching) off the main thread; a failure is its outcome (EnsureChatChannelCoroutine). */
suspend fun safeCall(repository: ChanRepository, action: LoadChanAction): Outcome<Chan> =
    app.repository.runInDispatcher(repository) { action() }
