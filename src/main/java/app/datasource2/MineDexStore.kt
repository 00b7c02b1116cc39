package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.store.TeamStoreKey

/** The pain-care module: each chan's data and its patients. */
class MineDexStore : SessionCache {
    val chans = Store<TeamStoreKey, MineDexChanData>()
    val patients = Store<PainCarePatientKey, MineDexPatient>()

    override fun evict(teamSlug: String) {
        chans.removeTeam(teamSlug)
        patients.removeAll2(patients.readOnlyValuesFlow.value.keys.filterTo(HashSet()) { it.team == teamSlug })
    }

    /** Nothing of the module comes with the session. */
    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        chans.clearAll()
        patients.clearAll()
    }
}
