/*
 * Creates a PelbeVan chan for the patient through the team API from teamApiFor and returns that
 * call's result as Any.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.NewPelbeVanChan

suspend fun pelbeVanCreateContinuation(
    repository: PelbeVanRepository,
    teamSlug: String,
    patientSlug: String,
    chan: NewPelbeVanChan,
): Any {
    val api = repository.teamApiFor(teamSlug)
    return api.createPelbeVan(patientSlug, chan)
}
