package repository

import app.repository.ApiAddContactContinuation
import app.repository.ContactRepository
import app.repository.invoke
import results.Outcome

/**
 * [action] (a contact added to the team, ApiAddContactContinuation) run on [repository]'s dispatcher, its failure as the
 * outcome (SubmitPrilaTorCoroutine, the contact add's existing member).
 */
suspend fun sendJson(repository: ContactRepository, action: ApiAddContactContinuation): Outcome<Unit> =
    app.repository.runInDispatcher(repository) { action.invoke() }
