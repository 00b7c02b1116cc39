/*
 * Applies a no-patient update request to the chan with the given slug. It goes through the chan
 * store required for the chan id and returns that store's result.
 */
package app.repository

import fr.syvator.app.domain.entities.chan.UpdateChanRequestNoPatient

private class UpdateChanWithoutPatientContinuation(private val repositoryHolder: ChanRepository, private val chanId: String, private val slug: String, private val updateChanRequestNoPatient: UpdateChanRequestNoPatient) {
    suspend operator fun invoke() = repositoryHolder.requireChanStore(chanId).updateChanNoPatient(slug, updateChanRequestNoPatient)
}
