package app.repository

import app.api.PatientSurveyApi
import app.datasource2.SurveyStores
import app.datasource2.TeamSessionStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.store.TeamStoreKey

/**
 * Loads survey, template and summary data per team and slug, fetching each through the team's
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
    private val summaryLoadingFlags = Store<TeamStoreKey,Boolean>()

    /**
     * Throws IllegalArgumentException when the team has no registry or its pharmacyService value
     * is null.
     */
    fun requireSurveyApi(team: String): PatientSurveyApi =
        requireNotNull(teamApiStore[team]?.pharmacyService?.value)

    suspend fun loadPatientSurvey(key: TeamStoreKey) {

        if (surveyLoadingFlags[key] == true) return
        surveyLoadingFlags[key] = true
        runInDispatcher {
            val session = requireSurveyApi(key.team)
            val call = session.getSurvey(key.slug)
            val time = getNowDateTimeUTC()
            // Stores the survey with the UTC time it was fetched.
            sessionDataSource.surveys.put(key, SurveyAndTime(call, time))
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

    suspend fun loadPatientSummary(key: TeamStoreKey) {
        if (summaryLoadingFlags[key] == true) {
            return
        }
        summaryLoadingFlags[key] = true
        runInDispatcher {
            val session = requireSurveyApi(key.team)
            val call = session.getSurveySummaries(key.slug)
            // Only the data field of the response is stored.
            sessionDataSource.summaries.put(key, call.data)
        }
        summaryLoadingFlags[key] = false
    }
}
