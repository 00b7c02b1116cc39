package fr.syvator.app.ui.patient

import app.repository.PatientRepository
import app.repository.PutPatientGenericContinuation
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientGenericPutRequest
import fr.syvator.app.domain.entities.patient.PatientGenericRequest
import fr.syvator.app.store.TeamStoreKey

/**
 * PatientDetailsSubmitCoroutine's create: the team's API creates the generic patient, which is
 * stored under (team, slug) so the details screen finds it.
 */
internal suspend fun PatientRepository.postPatientGeneric(team: String, request: PatientGenericRequest): PatientGeneric =
    requireTeam(team).createGenericPatient(request).also { dataSource.savePatient(TeamStoreKey(team, it.slug), it) }

/** PatientDetailsSubmitCoroutine's update of an existing generic patient ([PutPatientGenericContinuation]). */
internal suspend fun PatientRepository.patientGenericPutAction(key: TeamStoreKey, request: PatientGenericPutRequest): PatientGeneric =
    PutPatientGenericContinuation(this, key, request)()
