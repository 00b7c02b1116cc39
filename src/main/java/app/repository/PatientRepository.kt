package app.repository

import fr.syvator.app.domain.entities.patient.PatientGeneric

import fr.syvator.app.domain.entities.patient.BasePatient

import results.Outcome

import app.action.ObservationFormGroupAction
import app.api.PatientApi
import app.storage.SearchListInvalidationBus
import app.datasource2.TeamSessionStore
import app.datasource2.TeamStores
import app.datasource2.UserStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey

class PatientRepository(
    val dataSource: TeamStores,
    internal val sessionDataSource: TeamSessionStore,
    private val userDatasource: UserStore,
    val teamApiStore: Store<String, ServiceRegistry>,
    private val searchListInvalidationBus: SearchListInvalidationBus,
) : JsonMapper(0) {

    /**
     * Throws IllegalArgumentException when the slug has no registry or its reminderService is
     * null.
     */
    fun requireTeam(teamSlug: String): PatientApi = requireNotNull(teamApiStore.get(teamSlug)?.reminderService?.value)

    /**
     * Does not call the API directly; the message goes through the observations store as a
     * NewMessage action.
     */
    fun sendObservation(team: String, message: ObservationMessage) {
        dataSource.observations.dispatch(team, ObservationFormGroupAction.NewMessage(message))
    }

    suspend fun fetchSessionData(teamSlug: String) {
        dataSource.loadModules(teamSlug) { requireTeam(teamSlug).getSurveyModuleDefinitions() }
    }

    /** The base patient [key] (team, patient slug) from the server; a failure comes back as an [Outcome.OutcomeError]. */
    suspend fun getPatient(key: TeamStoreKey): Outcome<BasePatient> = runInDispatcher {
        requireTeam(key.teamSlug).getPatient(key.chanSlug)
    }

    /**
     * Archives the patient [key] (team, patient slug); the API archives generic patients only. The
     * archived patient replaces the stored one, so the screens that show it see it archived.
     */
    suspend fun archivePatient(key: TeamStoreKey): Outcome<PatientGeneric> = runInDispatcher {
        requireTeam(key.teamSlug).archiveGenericPatient(key.chanSlug).also { dataSource.savePatient(key, it) }
    }

    /** Archives the patient document [slug] of [team]. */
    suspend fun archiveDocument(team: String, slug: String): Outcome<Unit> = runInDispatcher {
        requireTeam(team).archivePatientDocument(slug)
    }

    suspend fun loadPatient(key: TeamStoreKey, type: PatientType) {
        // The team API is looked up inside the lambda, so a missing team fails inside loadStatus.
        dataSource.loadStatus(key) {
            when (type) {
                PatientType.Anthadine -> TODO()
                PatientType.Base -> apiCall { requireTeam(key.teamSlug).getPatient(key.chanSlug) }
                PatientType.Generic -> apiCall { requireTeam(key.teamSlug).getGenericPatient(key.chanSlug) }
                PatientType.Horus -> TODO()
                PatientType.Survey -> TODO()
                PatientType.Vauban -> apiCall { requireTeam(key.teamSlug).getVaubanPatient(key.chanSlug) }
            }
        }
    }

    /** The users' store, as ChatViewModel.loadObservations reads it. */
    internal val userDataSource: UserStore get() = userDatasource
}
