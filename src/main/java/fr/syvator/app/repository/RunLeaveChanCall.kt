package fr.syvator.app.repository

import app.repository.ChanRepository
import app.repository.LeaveChanCall
import results.Outcome

/** Runs [call] (the server's leave) off the main thread; a failure is its outcome (LeaveChanCoroutine). */
suspend fun ChanRepository.runInDispatcher(call: LeaveChanCall): Outcome<Unit> =
    app.repository.runInDispatcher(this) { call.invoke() }
