/*
 * Archives a generic patient on the team store that the key's slug names.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

internal suspend fun PatientRepository.apiPutArchivePatientGeneric(storeKey: TeamStoreKey) =
    requireTeam(storeKey.slug).archiveGenericPatient(storeKey.id)
