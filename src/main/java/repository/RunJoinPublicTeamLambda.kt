package repository

import app.repository.BaseApiRepository
import app.repository.JoinPublicTeamLambda
import results.Outcome

/**
 * [action] run on this repository's dispatcher, its failure as the outcome (JoinPublicTeamJob, the
 * connected register screen's join).
 */
internal suspend fun <R : BaseApiRepository> R.runInDispatcher(action: JoinPublicTeamLambda): Outcome<Unit> =
    app.repository.runInDispatcher(this) { action() }
