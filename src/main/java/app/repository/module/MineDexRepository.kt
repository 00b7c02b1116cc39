package app.repository.module

import api.MineDexApi
import app.datasource2.MineDexStore
import app.datasource2.PatientStoreKey
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.domain.entities.MineDexReport
import fr.syvator.app.domain.entities.MineDexSearchReportRequest
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import network.jsonMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import results.Outcome
import java.time.Instant

/**
 * The pain-care module of a chan: its data and its patients, loaded through the team's
 * [MineDexApi] and cached in [dataSource]. The last load's outcome is kept per key, so observers
 * see errors too.
 */
class MineDexRepository(
    val dataSource: MineDexStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper() {

    private val chanOutcomes = Store<TeamStoreKey, Outcome<MineDexChanData>>()
    private val patientOutcomes = Store<PatientStoreKey, Outcome<MineDexPatient>>()

    /** Throws IllegalArgumentException when the team has no registry entry. */
    fun getMineDexApi(team: String): MineDexApi = requireNotNull(teamApiStore[team]?.mineDexApi?.value)

    /** Loads the chan's module data; a success is cached in [dataSource]. */
    suspend fun cacheChanData(key: TeamStoreKey) {
        val outcome = runInDispatcher(this) { getMineDexApi(key.team).getMineDex(key.slug) }
        if (outcome is Outcome.OutcomeSuccess) dataSource.chans.put(key, outcome.data)
        chanOutcomes.put(key, outcome)
    }

    /** Loads unless a load already succeeded, or always when [force]. */
    suspend fun ensureChanData(key: TeamStoreKey, force: Boolean) {
        if (force || chanOutcomes[key] !is Outcome.OutcomeSuccess) cacheChanData(key)
    }

    /** Loads the patient; a success is cached in [dataSource]. */
    suspend fun cachePatientData(patient: PatientStoreKey) {
        val outcome = runInDispatcher(this) {
            getMineDexApi(patient.team).getPatient(patient.channel, patient.patient)
        }
        if (outcome is Outcome.OutcomeSuccess) dataSource.patients.put(patient, outcome.data)
        patientOutcomes.put(patient, outcome)
    }

    /** Loads unless a load already succeeded, or always when [force]. */
    suspend fun ensurePatientData(patient: PatientStoreKey, force: Boolean) {
        if (force || patientOutcomes[patient] !is Outcome.OutcomeSuccess) cachePatientData(patient)
    }

    /** The last outcome for the chan (null before the first load ends), loading as [ensureChanData]. */
    fun observeChan(key: TeamStoreKey, force: Boolean) = observeChanData(key, force)
    fun observePatient(patient: PatientStoreKey) = observePatientData(patient, false)

    fun observeChanData(key: TeamStoreKey, force: Boolean): Flow<Outcome<MineDexChanData>?> = channelFlow {
        launch { ensureChanData(key, force) }
        chanOutcomes.getStateFlow(key).collect { send(it) }
    }

    /** The last outcome for the patient (null before the first load ends), loading as [ensurePatientData]. */
    fun observePatientData(patient: PatientStoreKey, force: Boolean): Flow<Outcome<MineDexPatient>?> = channelFlow {
        launch { ensurePatientData(patient, force) }
        patientOutcomes.getStateFlow(patient).collect { send(it) }
    }

    /**
     * The patient's reports in [channelSlugs] from [dateLimit] until now, each chan searched in
     * turn, as one outcome: any failed search makes it an error.
     */
    fun listPatientReports(
        team: String,
        channelSlugs: List<String>,
        patientSlug: String,
        dateLimit: Instant,
    ): Flow<Outcome<List<MineDexReport>>> = flow {
        val request = MineDexSearchReportRequest(from = dateLimit, to = Instant.now())
        emit(runInDispatcher(this@MineDexRepository) {
            channelSlugs.flatMap { chan -> getMineDexApi(team).searchReports(chan, patientSlug, request) }
        })
    }

    /**
     * Archives or restores the patient. The API has no archive call, so the patient is updated with
     * the flag alone; the patient it answers with replaces the cached one.
     */
    suspend fun setPatientState(store: PatientStoreKey, archived: Boolean) {
        val body = JSONObject(mapOf("isArchived" to archived)).toString().toRequestBody(jsonMediaType)
        val outcome = runInDispatcher(this) { MineDexUpdatePatient(this, store, body).run() }
        if (outcome is Outcome.OutcomeSuccess) dataSource.patients.put(store, outcome.data)
        patientOutcomes.put(store, outcome)
    }

    /**
     * Adds an entry (a report) to the patient [directorySlug] of the chan [channelSlug], through the
     * module's API of the team [formSlug]; [body] is the entry's fields as JSON.
     */
    suspend fun createSurvey(formSlug: String, channelSlug: String, directorySlug: String, body: RequestBody): Outcome<Unit> =
        runInDispatcher(this) { getMineDexApi(formSlug).createReport(channelSlug, directorySlug, body) }

    /** Deletes one report of the patient, then reloads the patient when that succeeded. */
    suspend fun deleteReport(patient: PatientStoreKey, reportSlug: String): Outcome<Unit> {
        val outcome = runInDispatcher(this) {
            ApiDeleteReportAction(this, patient.team, patient.channel, patient.patient, reportSlug)()
        }
        if (outcome is Outcome.OutcomeSuccess) cachePatientData(patient)
        return outcome
    }
}
