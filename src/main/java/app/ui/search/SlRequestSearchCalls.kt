package app.ui.search

import app.repository.ApiSearchPatientDocumentContinuation
import app.repository.ApiStoreRepository
import app.repository.ChanRepository
import app.repository.DirectoryEntityRepository
import app.repository.MessageApiSearchContinuation
import app.repository.MessageRepository
import app.repository.PatientRepository
import app.repository.PatientSurveyRepository
import app.repository.PatientSurveySearchCall
import app.repository.PatientVaubanSearchContinuation
import app.repository.SearchPatientAnthadineContinuation
import app.repository.SearchUserAction
import app.repository.SharedFilesSearchAction
import app.repository.SurveyPatientGenericDetailsCall
import app.repository.UserRepository
import app.repository.VcRecurrenceSearch
import app.repository.VideoConferenceRepository
import app.repository.VideoConferencingSearchCoroutine
import app.repository.apiChatMessageSearch
import app.repository.apiSearchPatientGeneric
import app.repository.homeSearch
import app.repository.invoke
import app.repository.module.ExchangeRepository
import app.repository.module.MineDexRepository
import app.repository.module.MineDexSearchPatient
import app.repository.module.searchContinuation
import app.repository.searchList
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.EntityMembersRequest
import fr.syvator.app.domain.entities.search.request.EntitySearchRequest
import fr.syvator.app.domain.entities.search.request.ExchangeSearchRequest
import fr.syvator.app.domain.entities.search.request.MineDexHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientDocumentSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientGenericSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientVaubanSearchRequest
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySearchRequest
import fr.syvator.app.domain.entities.search.request.UserHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import kotlin.coroutines.Continuation

/*
 * The page fetches of SlRequestSearchCoroutine.fetch, one per search list. fetch builds each as a
 * suspend block from the repository, the team (or key) and the request, plus a completion that is
 * always null (the block is handed to runInDispatcher, which runs it, and nothing resumes it):
 * these functions give that shape over the repository calls. Each block returns the page (a
 * SearchListResponse) or null when the team has no client for it.
 */

/** The team's chans (SearchListIdentifier.Chans). */
internal fun ChanSearchListContinuation(
    repository: ChanRepository,
    teamId: String,
    request: ChanHomeSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { repository.searchList(teamId, request) }

/** The team's message attachments (SearchListIdentifier.Attachments). */
internal fun MessageApiSearchContinuation(
    repository: MessageRepository,
    teamId: String,
    request: SearchMessageRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { MessageApiSearchContinuation(repository, teamId, request).invoke() }

/** The attachments of one chat, the chat of [key] (SearchListIdentifier.ChatMessageSearch). */
internal fun SearchMessageContinuation(
    repository: MessageRepository,
    key: MessageStoreKey,
    request: SearchMessageRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { repository.apiChatMessageSearch(key, request) }

/** The team directory's entities (SearchListIdentifier.Entities). */
internal fun SearchListContinuation(
    repository: DirectoryEntityRepository,
    teamId: String,
    request: EntitySearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { repository.getTeamDirectory(teamId).searchEntities(request) }

/** The members of the entity [entity] of the team [teamId] (SearchListIdentifier.EntityMembers). */
internal fun SearchUserAction(
    repository: DirectoryEntityRepository,
    teamId: String,
    entity: String,
    request: EntityMembersRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { SearchUserAction(repository, teamId, entity, request)() }

/** The team's exchanges (SearchListIdentifier.Exchanges). */
internal fun SearchContinuation(
    repository: ExchangeRepository,
    teamId: String,
    request: ExchangeSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { searchContinuation(repository, teamId, request) }

/** The patients of the MineDex chan of [key] (SearchListIdentifier.MineDexHome). */
internal fun MineDexSearchPatient(
    repository: MineDexRepository,
    key: TeamStoreKey,
    request: MineDexHomeSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { MineDexSearchPatient(repository, key, request).run() }

/** The team's Anthadine patients (SearchListIdentifier.PatientsAnthadine). */
internal fun SearchPatientAnthadineContinuation(
    repository: PatientRepository,
    teamId: String,
    request: PatientAnthadineSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { SearchPatientAnthadineContinuation(repository, teamId, request)() }

/** The documents of the patient [patientId] (SearchListIdentifier.PatientsDocuments). */
internal fun ApiSearchPatientDocumentContinuation(
    repository: PatientRepository,
    teamId: String,
    patientId: String,
    request: PatientDocumentSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { ApiSearchPatientDocumentContinuation(repository, teamId, patientId, request).invoke() }

/** The team's patients (SearchListIdentifier.PatientsGeneric). */
internal fun PatientGenericSearchSuspend(
    repository: PatientRepository,
    teamId: String,
    request: PatientGenericSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { repository.apiSearchPatientGeneric(teamId, request) }

/** The team's Vauban patients (SearchListIdentifier.PatientsVauban). */
internal fun PatientVaubanSearchContinuation(
    repository: PatientRepository,
    teamId: String,
    request: PatientVaubanSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { PatientVaubanSearchContinuation(repository, teamId, request).invoke() }

/** The team's emergency surveys (SearchListIdentifier.PatientSurveyUrgenceMed). */
internal fun PatientSurveySearchCall(
    repository: PatientSurveyRepository,
    teamId: String,
    request: PatientSurveyUrgenceMedSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { PatientSurveySearchCall(repository, teamId, request)() }

/** The team's shared files (SearchListIdentifier.SharedFiles). */
internal fun SharedFilesSearchAction(
    repository: ApiStoreRepository,
    teamId: String,
    request: SharedFilesSearchListRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { SharedFilesSearchAction(repository, teamId, request)() }

/** The surveys of the patient [patientId] (SearchListIdentifier.PatientSurveyGenericDetailsSurvey). */
internal fun SurveyPatientGenericDetailsCall(
    repository: PatientSurveyRepository,
    teamId: String,
    patientId: String,
    request: SurveyPatientGenericDetailsSurveySearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { SurveyPatientGenericDetailsCall(repository, teamId, patientId, request).call() }

/** The team's users (SearchListIdentifier.Users). */
internal fun HomeSearchCoroutine(
    request: UserHomeSearchRequest,
    repository: UserRepository,
    teamId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { homeSearch(request, repository, teamId) }

/** The team's video conferences (SearchListIdentifier.VideoConferencing). */
internal fun VideoConferencingSearchCoroutine(
    repository: VideoConferenceRepository,
    teamId: String,
    request: VideoConferencingSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { VideoConferencingSearchCoroutine(repository, teamId, request)() }

/** The team's video conference recurrences (SearchListIdentifier.VcRecurrence). */
internal fun VcRecurrenceSearch(
    repository: VideoConferenceRepository,
    teamId: String,
    request: VcRecurrenceSearchRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> Any? = { VcRecurrenceSearch(repository, teamId, request)() }
