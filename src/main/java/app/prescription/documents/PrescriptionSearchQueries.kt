package app.prescription.documents

import app.datasource2.PrescriptionCacheManager
import app.repository.TeamStoreProvider
import fr.syvator.app.domain.entities.prescription.PrescriptionModel
import fr.syvator.app.domain.entities.prescription.PrescriptionPack
import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentResponse
import fr.syvator.app.domain.entities.rx.RxAppendRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import results.Outcome

/** One page of the team's prescription packs, through the team's prescription API. */
internal suspend fun TeamStoreProvider.searchPacks(
    team: String,
    request: PrescriptionSearchPackRequest,
): Outcome<SearchListResponse<PrescriptionPack>> = apiCall { getTeamStore(team).searchPrescriptionPacks(request) }

/** One page of the team's prescription models (the request's filters name the team). */
internal suspend fun TeamStoreProvider.searchModels(
    request: PrescriptionSearchModelRequest,
): Outcome<SearchListResponse<PrescriptionModel>> =
    apiCall { getTeamStore(request.filters.team).searchPrescriptionModels(request) }

/** The team's prescription tags as stored locally, again on every store change. */
internal fun PrescriptionCacheManager.observeTags(team: String): Flow<List<PrescriptionTag>> =
    tagStore.readOnlyValuesFlow.map { tags -> tags.filterKeys { it.team == team }.values.toList() }

/** Toggles the star of one of the team's prescription models; the answer is the model as it now is. */
internal suspend fun TeamStoreProvider.starModel(team: String, slug: String): Outcome<PrescriptionModel> =
    runInDispatcher { getTeamStore(team).starPrescriptionModel(slug) }

/** Creates a prescription for the team with the request's documents. */
internal suspend fun TeamStoreProvider.createPrescription(
    team: String,
    request: PrescriptionDocumentRequest,
): Outcome<PrescriptionDocumentResponse> = apiCall { getTeamStore(team).createPrescriptionDocument(request) }

/** Appends the request's documents to the team's prescription [slug]. */
internal suspend fun TeamStoreProvider.appendToPrescription(
    team: String,
    slug: String,
    request: RxAppendRequest,
): Outcome<PrescriptionDocumentResponse> = apiCall { getTeamStore(team).appendPrescriptionDocument(slug, request) }
