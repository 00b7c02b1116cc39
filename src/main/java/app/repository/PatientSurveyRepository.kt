package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest
import app.api.PatientSurveyApi
import app.datasource2.SurveyStores
import app.datasource2.TeamSessionStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurveyRequest
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import okhttp3.RequestBody
import results.Outcome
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

    /** True while the patient's generic survey under a key is loading (the details screen's spinner). */
    val loadingStates: Store<TeamStoreKey, Boolean> get() = surveyLoadingFlags

    /**
     * Per patient key (team, patient slug): whether the medical history is complete. Nothing
     * fills it yet; the create-survey screen reads a missing value as false.
     */
    val medicalHistoryCompleteStore = Store<TeamStoreKey, Boolean>()

    /**
     * Throws IllegalArgumentException when the team has no registry or its pharmacyService value
     * is null.
     */
    fun requireSurveyApi(team: String): PatientSurveyApi =
        requireNotNull(teamApiStore[team]?.pharmacyService?.value)

    /** The name the survey calls use for [requireSurveyApi]. */
    fun getTeamSession(teamSlug: String): PatientSurveyApi = requireSurveyApi(teamSlug)

    /**
     * Sends [request] for survey [surveyId] of team [teamId] through [apiEditSurveyForm] (which caches the edited
     * survey); a failure comes back as its Outcome (saveSurveyCoroutine).
     */
    suspend fun editSurvey(
        teamId: String,
        surveyId: String,
        request: PatientSurveyEditCreatedSurveyPostRequest
    ): Outcome<PatientSurveyCreateSurvey> = runInDispatcher { apiEditSurveyForm(teamId, surveyId, request) }

    suspend fun loadPatientSurvey(key: TeamStoreKey) {

        if (surveyLoadingFlags[key] == true) return
        surveyLoadingFlags[key] = true
        try {
            runInDispatcher {
                // Stores the patient's generic survey under the same key (patientSurveys).
                LoadPatientSurveyCall(this, key).invoke()
            }
        } finally {
            surveyLoadingFlags[key] = false
        }
    }

    suspend fun loadPatientTemplate(key: TeamStoreKey) {
        // A template already stored for this key is never fetched again.
        val continuation = patientSurveyDataSource.templates[key]
        if (continuation != null) return
        if (templateLoadingFlags[key] == true) return
        templateLoadingFlags[key] = true
        try {
            runInDispatcher {
                val session = requireSurveyApi(key.team)
                val call: Template = session.getSurveyTemplate(key.slug)
                patientSurveyDataSource.templates.put(key, call)
                call
            }
        } finally {
            templateLoadingFlags[key] = false
        }
    }

    /** Validates the created survey of [storeKey] (or not, per [request]): validateDiagnostic. */
    suspend fun apiValidateDiagnostic(storeKey: TeamStoreKey, request: PatientSurveyTerminateSurveyPostRequest) =
        validateDiagnostic(this, storeKey, request)

    /** Fetches the patient's generic survey again (patientSurveys); a failure leaves the store as it was. */
    suspend fun refreshPatientSurvey(key: TeamStoreKey) = runInDispatcher { LoadPatientSurveyCall(this, key).invoke() }

    /** Fetches the created survey again (createSurveys); a failure leaves the store as it was. */
    suspend fun refreshCreatedSurvey(key: TeamStoreKey) = runInDispatcher { LoadSurveyContinuation2(this, key)() }

    /**
     * The created survey under [key] (a patient's summary survey), fetched again as [refreshCreatedSurvey]
     * does and stored; null when the fetch fails.
     */
    suspend fun loadPatientSummary(key: TeamStoreKey): PatientSurveyCreateSurvey? =
        (refreshCreatedSurvey(key) as? Outcome.OutcomeSuccess)?.data

    /** Creates a survey for the patient; the result is stored under (team, patient) in createSurveys. */
    suspend fun createSurvey(
        team: String,
        patient: String,
        request: PatientSurveyCreateSurveyRequest
    ): Outcome<PatientSurveyCreateSurvey> = runInDispatcher {
        val created = requireSurveyApi(team).createSurvey(patient, request)
        patientSurveyDataSource.createSurveys[TeamStoreKey(team, patient)] = created
        created
    }

    /** Creates a generic survey from a form body; stored under the slug the server returns. */
    suspend fun createSurvey(team: String, body: RequestBody): Outcome<PatientSurveyGeneric> =
        runInDispatcher { apiCreatePatientSurvey(this, team, body) }

    companion object {
        fun getTeamSession(repository: PatientSurveyRepository, teamSlug: String): PatientSurveyApi =
            repository.getTeamSession(teamSlug)
    }

    /**
     * Replaces the generic survey [slug] with a form body (PUT, as [createSurvey] posts one); the
     * answer is stored under (team, slug) in patientSurveys. Serves patient.survey's submitSurvey.
     */
    suspend fun updateSurvey(team: String, slug: String, body: RequestBody): Outcome<PatientSurveyGeneric> =
        runInDispatcher {
            val updated = getTeamSession(team).updateGenericSurvey(slug, body)
            patientSurveyDataSource.patientSurveys[TeamStoreKey(team, slug)] = updated
            updated
        }
}
