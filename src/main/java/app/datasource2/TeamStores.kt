package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import fr.syvator.app.store.TeamStoreKey
import results.Outcome

/** The generic patients of each team, keyed by team slug and patient slug. */
class TeamStores : SessionCache {
    val patients = Store<TeamStoreKey, PatientGeneric>()

    /** The observation session each team has open. */
    val observations = ObservationStore()

    /** The survey module definitions of each team, keyed by team slug. */
    val modules = Store<String, Map<String, SurveyModuleDefinitions>>()

    /** The outcome of the last load of each patient, of any patient type. */
    val patientLoads = Store<TeamStoreKey, Outcome<IPatient>>()

    override fun evict(teamSlug: String) {
        patients.removeTeam(teamSlug)
        patientLoads.removeTeam(teamSlug)
        modules.remove(teamSlug)
        observations.setSession(teamSlug, null)
    }

    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        patients.clearAll()
        patientLoads.clearAll()
        modules.clearAll()
        observations.clear()
    }

    fun savePatient(key: TeamStoreKey, patient: PatientGeneric) {
        patients[key] = patient
    }

    fun setObservationSession(teamSlug: String, session: ObservationSession?) {
        observations.setSession(teamSlug, session)
    }

    suspend fun loadModules(teamSlug: String, fetch: suspend () -> Map<String, SurveyModuleDefinitions>) {
        modules[teamSlug] = fetch()
    }

    /** The outcome is kept whatever it is; a loaded generic patient also replaces the stored one. */
    suspend fun loadStatus(key: TeamStoreKey, load: suspend () -> Outcome<IPatient>) {
        val outcome = load()
        patientLoads[key] = outcome
        (outcome.dataOrNull as? PatientGeneric)?.let { patients[key] = it }
    }

    /**
     * Keeps a patient fetched outside [loadStatus] as its key's last load, as [loadStatus] keeps
     * one; a generic patient also replaces the stored one (fetchPatient, GetPatientContinuation.kt).
     */
    fun save(key: TeamStoreKey, patient: IPatient) {
        patientLoads[key] = Outcome.OutcomeSuccess(patient)
        (patient as? PatientGeneric)?.let { patients[key] = it }
    }

    /** Keeps a fetched Vauban patient as its key's last load (PatientVaubanContinuation.kt). */
    fun saveVauban(key: TeamStoreKey, patient: fr.syvator.app.domain.entities.patient.PatientVauban) =
        save(key, patient)
}
