package app.repository

import app.storage.PdlbEvent
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientGenericRequest
import fr.syvator.app.store.TeamStoreKey

/**
 * Crée un **patient générique** via l’API de l’équipe, l’enregistre dans la datasource
 * puis notifie le bus d’événements.
 *
 * Reçoit l’instance [PatientRepository] sous le nom `repository` afin d’accéder à :
 * - `repository.dataSource` (store local des patients)
 * - `repository.searchListInvalidationBus` (bus d’événements)
 *
 * @param team Identifiant de l’équipe.
 * @param request Données du patient générique à créer.
 * @return Le [PatientGeneric] créé, tel que retourné par l’API.
 *
 * ## Effets de bord
 * - Enregistrement local via `dataSource.put(TeamStoreKey(team, patient.slug), patient)`.
 * - Emission de [PdlbEvent.PatientsListGeneric] dans `searchListInvalidationBus`.
 *
 * ## Exceptions
 * Propage toute exception produite par l’API.
 */
context(repository: PatientRepository)
suspend fun postPatientGeneric(
    team: String,
    request: PatientGenericRequest,
): PatientGeneric {
    // Any exception from requireTeam or the API propagates before anything is stored or emitted.
    val patient = repository.requireTeam(team).createGenericPatient(request)
    // The patient is stored under (team, slug) before the invalidation event is emitted, so
    // listeners reloading from the store already see it.
    repository.dataSource.put(
        key = TeamStoreKey(team, patient.slug),
        value = patient,
    )

    // Notifie la création du patient générique
    repository.searchListInvalidationBus.emitAsync(PdlbEvent.PatientsListGeneric)

    return patient
}
