package repository

import app.repository.AcceptAccountInvitationAction
import app.repository.BaseApiRepository
import results.Outcome

/**
 * [action] run on this repository's dispatcher, its failure as the outcome (AcceptAccountInvitationJob,
 * the connected register screen's accept).
 */
internal suspend fun <R : BaseApiRepository> R.runInDispatcher(action: AcceptAccountInvitationAction): Outcome<Unit> =
    app.repository.runInDispatcher(this) { action() }
