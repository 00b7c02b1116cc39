package repository

import app.repository.BaseApiRepository
import app.repository.UmsSetAction
import results.Outcome

/**
 * [action] run on this repository's dispatcher, its failure as the outcome
 * (TeamSettingsMedicalShareFormViewModel.setUmsTo).
 */
suspend fun <R : BaseApiRepository> R.runInDispatcher(action: UmsSetAction): Outcome<Unit> =
    app.repository.runInDispatcher(this) { action() }
