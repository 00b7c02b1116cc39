/*
 * Holds three team-scoped stores that the session repository empties through SessionCache, per
 * team with evict or entirely with clear. None of them is filled from the session, so entries come
 * only from direct writes to the public stores.
 */
package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.store.TeamStoreKey

/**
 * Patient surveys: created surveys (keyed by survey slug), the generic survey patients (keyed by
 * patient slug) and the survey templates.
 */
class SurveyStores : SessionCache {
    val createSurveys = Store<TeamStoreKey, PatientSurveyCreateSurvey>()
    val patientSurveys = Store<TeamStoreKey, PatientSurveyGeneric>()
    val templates = Store<TeamStoreKey, Template>()

    /**
     * Follows one template by its team and slug key; only the templates store has such a helper,
     * and the other two are read through their Store.
     */
    fun templateFlow(key: TeamStoreKey) = templates.observe(key)

    /**
     * Each of the three stores drops only the entries whose key names this team; other teams'
     * surveys stay.
     */
    override fun evict(teamSlug: String) {
        createSurveys.removeTeam(teamSlug)
        patientSurveys.removeTeam(teamSlug)
        templates.removeTeam(teamSlug)
    }

    /**
     * A freshly loaded session leaves stored surveys as they are, until evict or clear drops them.
     */
    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        createSurveys.clearAll()
        patientSurveys.clearAll()
        templates.clearAll()
    }
}
