package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.store.TeamStoreKey

/** The generic patients of each team, keyed by team slug and patient slug. */
class TeamStores : SessionCache {
    val patients = Store<TeamStoreKey, PatientGeneric>()

    override fun evict(teamSlug: String) {
        patients.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        patients.clearAll()
    }

    fun savePatient(key: TeamStoreKey, patient: PatientGeneric) {
        patients[key] = patient
    }
}
