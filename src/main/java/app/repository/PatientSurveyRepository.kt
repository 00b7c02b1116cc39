package app.repository

import app.api.PatientSurveyApi
import app.datasource2.SurveyStores
import app.datasource2.TeamSessionStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.store.TeamStoreKey

/**
 * Loads survey and template data per team and slug, fetching each through the team's
 * survey API.
 */
class PatientSurveyRepository(
    private val teamApiStore: Store<String, ServiceRegistry>,
    val sessionDataSource: TeamSessionStore,
    val patientSurveyDataSource: SurveyStores
): BaseRepository(0) {

    /**
     * Per-key flags mark a load in progress, so a second call for the same key returns at once
     * instead of fetching again.
     */
    private val surveyLoadingFlags = Store<TeamStoreKey,Boolean>()
    private val templateLoadingFlags = Store<TeamStoreKey,Boolean>()

    /**
     * Throws IllegalArgumentException when the team has no registry or its pharmacyService value
     * is null.
     */
    fun requireSurveyApi(team: String): PatientSurveyApi =
        requireNotNull(teamApiStore[team]?.pharmacyService?.value)

    /** The name the survey calls use for [requireSurveyApi]. */
    fun getTeamSession(teamSlug: String): PatientSurveyApi = requireSurveyApi(teamSlug)

    suspend fun loadPatientSurvey(key: TeamStoreKey) {

        if (surveyLoadingFlags[key] == true) return
        surveyLoadingFlags[key] = true
        runInDispatcher {
            // Stores the patient's generic survey under the same key (patientSurveys).
            LoadPatientSurveyCall(this, key).invoke()
        }
        surveyLoadingFlags[key] = false
    }

    suspend fun loadPatientTemplate(key: TeamStoreKey) {
        // A template already stored for this key is never fetched again.
        val continuation = patientSurveyDataSource.templates[key]
        if (continuation != null) return
        if (templateLoadingFlags[key] == true) return
        templateLoadingFlags[key] = true
        runInDispatcher {
            val session = requireSurveyApi(key.team)
            val call: Template = session.getSurveyTemplate(key.slug)
            patientSurveyDataSource.templates.put(key, call)
            call
        }
        templateLoadingFlags[key] = false
    }

    /** Fetches the patient's generic survey again (patientSurveys); a failure leaves the store as it was. */
    suspend fun refreshPatientSurvey(key: TeamStoreKey) = runInDispatcher { LoadPatientSurveyCall(this, key).invoke() }

    /** Fetches the created survey again (createSurveys); a failure leaves the store as it was. */
    suspend fun refreshCreatedSurvey(key: TeamStoreKey) = runInDispatcher { LoadSurveyContinuation2(this, key)() }

    companion object {
        fun getTeamSession(repository: PatientSurveyRepository, teamSlug: String): PatientSurveyApi =
            repository.getTeamSession(teamSlug)
    }
}
