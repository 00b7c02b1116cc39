package app.repository

import app.api.PrescriptionApi
import app.datasource2.PrescriptionCacheManager
import app.datasource2.UserStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionRenewSeriesResponse
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import results.Outcome

class TeamStoreProvider(
    val dataSource: PrescriptionCacheManager,
    val teamApiStore: Store<String, ServiceRegistry>,
    userDataSource: UserStore
) : BaseRepository(0) {

    fun getTeamStore(teamSlug: String): PrescriptionApi = requirePrescriptionApi(this, teamSlug)

    /** [dataSource] as the prescription filter screens spell it. */
    val cacheManager: PrescriptionCacheManager get() = dataSource

    /** [getTeamStore] as the repository pieces spell it. */
    fun requireApi(teamSlug: String): PrescriptionApi = requirePrescriptionApi(this, teamSlug)

    /** The document [slug] of [team] from the server, stored in the cache as it comes. */
    suspend fun fetchDocument(team: String, slug: String): Outcome<PrescriptionDocument> = runInDispatcher {
        requireApi(team).getPrescriptionDocument(slug).also { dataSource.updateDocument(team, it, null) }
    }

    /** The series the document [slug] of [team] belongs to; each cached document of it gets the series as its series info. */
    suspend fun fetchDocumentSeries(team: String, slug: String): Outcome<PrescriptionDocumentSeries> = runInDispatcher {
        loadDocumentSeries(team, slug)
    }

    /** Deletes the draft document [slug] of [team]; once deleted, it leaves the cache and its series. */
    suspend fun deleteDraft(team: String, slug: String): Outcome<PrescriptionDocument> = runInDispatcher {
        requireApi(team).deletePrescriptionDocument(slug).also { dataSource.removeDocument(team, slug) }
    }

    /** Deletes the series [seriesId] of [team] on the server. */
    suspend fun deleteSeries(team: String, seriesId: String): Outcome<Unit> = runInDispatcher {
        requireApi(team).deletePrescriptionSeries(seriesId)
    }

    /** The team's series that [request] asks for (one page), as the prescriptions home searches them. */
    suspend fun prescriptionSeriesSearch(teamId: String, request: PrescriptionSearchSerieRequest): Outcome<SearchListResponse<PrescriptionSeries>> =
        runInDispatcher { PrescriptionSeriesSearchAction(this@TeamStoreProvider, teamId, request)() }

    /** Renews the document [slug] of [team] into a new draft. */
    suspend fun renewPrescription(team: String, slug: String): Outcome<PrescriptionDocument> =
        runInDispatcher { requireApi(team).renewPrescriptionDocument(slug) }

    /** Renews the series of the document [slug] of [team] into a new draft series. */
    suspend fun renewSeries(team: String, slug: String): Outcome<PrescriptionRenewSeriesResponse> =
        runInDispatcher { requireApi(team).renewPrescriptionSeries(slug) }

    companion object {
        fun requirePrescriptionApi(provider: TeamStoreProvider, teamSlug: String): PrescriptionApi {
            val value = provider.teamApiStore.get(teamSlug)?.prescriptionApi?.value
            // Throws IllegalArgumentException when the team has no registry or no prescription
            // API, rather than returning null.
            return requireNotNull(value)
        }
    }
}
