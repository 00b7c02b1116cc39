/*
 * Drives one search list screen, picked by a SearchListIdentifier that fixes the kind of request,
 * filters and sort the list uses. A request holder is chosen once at construction; the filter and
 * sort screens' answers are cast to that list's types and written into it, and the query field is
 * kept in step with the filter's text. Two collectors started in init feed typed text into the
 * request and search each new request, writing pages into items, hasMorePages and resultsState.
 * For message lists, collectItems instead builds chat rows in composition from the raw results and
 * the users they name. The suspend fetch helpers load the users, services, labels and templates
 * that rows show.
 */
package app.ui.search

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.ProfessionStore
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import app.repository.ApiStoreRepository
import app.repository.ChanRepository
import app.repository.DirectoryEntityRepository
import app.repository.MedicalEncyclopediaRepository
import app.repository.MessageRepository
import app.repository.PatientRepository
import app.repository.PatientSurveyRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.repository.VideoConferenceRepository
import app.repository.module.ExchangeRepository
import app.repository.module.MineDexRepository
import app.search.viewmodel.BaseSearchViewModel
import app.search.viewmodel.ChanHomeSearchViewModel
import app.search.viewmodel.ChatMessageSearchViewModel
import app.search.viewmodel.EntityMembersSearchViewModel
import app.search.viewmodel.EntitySearchViewModel
import app.search.viewmodel.ExchangeSearchViewModel
import app.search.viewmodel.MineDexHomeSearchViewModel
import app.search.viewmodel.PatientAnthadineSearchViewModel
import app.search.viewmodel.PatientDocumentSearchViewModel
import app.search.viewmodel.PatientGenericSearchViewModel
import app.search.viewmodel.PatientSurveyUrgenceMedSearchViewModel
import app.search.viewmodel.PatientVaubanSearchViewModel
import app.search.viewmodel.PinnedMessageSearchViewModel
import app.search.viewmodel.SharedFilesSearchViewModel
import app.search.viewmodel.SurveyPatientGenericDetailsSearchViewModel
import app.search.viewmodel.UserHomeSearchViewModel
import app.search.viewmodel.VcRecurrenceSearchViewModel
import app.search.viewmodel.VidalSearchViewModel
import app.search.viewmodel.VideoConferencingSearchViewModel
import app.storage.SearchListInvalidationBus
import app.ui2.PlSnackbarEvent
import app.util2.nextIdExcept
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UserRightSlugs
import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.setPollCurrentUser
import fr.syvator.app.domain.entities.userSlugs
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.Nicknames
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.ChanHomeFilter
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.domain.entities.search.request.EmptySort
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersRequest
import fr.syvator.app.domain.entities.search.request.EntityMembersSortType
import fr.syvator.app.domain.entities.search.request.EntitySearchFilter
import fr.syvator.app.domain.entities.search.request.EntitySearchRequest
import fr.syvator.app.domain.entities.search.request.EntitySearchSortType
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import fr.syvator.app.domain.entities.search.request.ExchangeSearchRequest
import fr.syvator.app.domain.entities.search.request.ExchangeSortType
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.MineDexHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import fr.syvator.app.domain.entities.search.request.PatientAnthadineFilter
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSort
import fr.syvator.app.domain.entities.search.request.PatientDocumentFilter
import fr.syvator.app.domain.entities.search.request.PatientDocumentSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientDocumentSort
import fr.syvator.app.domain.entities.search.request.PatientGenericFilter
import fr.syvator.app.domain.entities.search.request.PatientGenericSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedFilter
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.PatientVaubanSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveyFilter
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySearchRequest
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import fr.syvator.app.domain.entities.search.request.UserFilter
import fr.syvator.app.domain.entities.search.request.UserHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import fr.syvator.app.domain.entities.search.request.VcRecurrenceFilter
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import fr.syvator.app.domain.entities.search.request.VidalFilter
import fr.syvator.app.domain.entities.search.request.VidalSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import app.repository.JsonMapper as ExchangeJsonResolver
import app.repository.module.ListServicesContinuation
import app.store.observeTeamValues
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.patient.PatientSurveyPostResponse
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import fr.syvator.app.domain.entities.Profession
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Team, store keys and identifier come from the assisted Factory for each screen. The repositories
 * are injected, and the two unstored constructor parameters are only read during initialisation.
 */
@HiltViewModel(assistedFactory = SearchListViewModel.Factory::class)
class SearchListViewModel @AssistedInject constructor(
    @Assisted private val team: String,
    @Assisted internal val teamStoreKey: TeamStoreKey?,
    @Assisted internal val messageStoreKey: MessageStoreKey?,
    @Assisted internal val identifier: SearchListIdentifier,

    internal val chanRepository: ChanRepository,
    internal val directoryRepository: DirectoryEntityRepository,
    internal val exchangeRepository: ExchangeRepository,
    internal val messageRepository: MessageRepository,
    internal val mineDexRepository: MineDexRepository,
    internal val patientRepository: PatientRepository,
    internal val patientSurveyRepository: PatientSurveyRepository,
    internal val professionStore: ProfessionStore,
    private val sessionRepository: SessionRepository,
    internal val dataRepository: ApiStoreRepository,
    internal val userRepository: UserRepository,
    internal val videoConferencingRepository: VideoConferenceRepository,
    medicalEncyclopediaRepository: MedicalEncyclopediaRepository,
    searchListInvalidationBus: SearchListInvalidationBus,
) : ViewModel() {
    /**
     * Set to true by search() when a fetch starts. uiState reports it as the refresh indicator.
     */
    val isRefreshing = mutableStateOf(false)
    val isSearching = mutableStateOf(false)
    /**
     * The query text field's value. updateQuery replaces it with the cursor at the end when a
     * restored filter carries a different query.
     */
    val queryState = mutableStateOf(TextFieldValue())
    val pendingResults = mutableStateOf<ImmutableList<Any>>(persistentListOf())

    /**
     * What collectItems reads for message lists. Reading it in composition subscribes to
     * resultsState, so new results rebuild the rows.
     */
    val results: ImmutableList<Any>
        get() = resultsState.value
    internal val resultsState = mutableStateOf<ImmutableList<Any>>(persistentListOf())
    /**
     * Collected eagerly, so restoreSortOrder can read value synchronously. Until the store emits,
     * it holds defaultGlobalPreference().
     */
    val globalPreferences = userRepository.userDataSource.observeTeam(team)
        .stateIn(viewModelScope, SharingStarted.Eagerly, defaultGlobalPreference())

    /**
     * True while the team's user is absent from the store, that is while the flow emits null. It
     * starts at false until the first emission.
     */
    val isLoading = userRepository.observeTeam(team)
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Built once from identifier and never replaced, so a view model serves exactly one kind of
     * list. Most kinds start from their request's defaults. A few seed a filter from the team, a
     * store key or a field of the identifier.
     */
    internal val requestHolder: BaseSearchViewModel<*, *> =
        when (identifier) {
            // Attachments reuse the chat message search, with its filter fixed to the attachment
            // message type.
            SearchListIdentifier.Attachments -> ChatMessageSearchViewModel(
                request = SearchMessageRequest(
                    filters = ChatMessageSearchFilter(
                        messageType = SearchMessageType.Attachment
                    )
                )
            )
            SearchListIdentifier.Chans -> ChanHomeSearchViewModel(
                request = ChanHomeSearchRequest()
            )
            // The chat message search uses the pinned-message holder with that holder's own
            // default request.
            SearchListIdentifier.ChatMessageSearch -> PinnedMessageSearchViewModel()
            SearchListIdentifier.ChanMembers,
            SearchListIdentifier.ChanMembersEdit,
            SearchListIdentifier.Invitations,
            SearchListIdentifier.PrescriptionDocument,
            SearchListIdentifier.PrescriptionModel,
            SearchListIdentifier.PrescriptionPack -> TODO()
            // Exchanges are searched within this view model's team from the first request.
            SearchListIdentifier.Exchanges -> ExchangeSearchViewModel(
                request = ExchangeSearchRequest(
                    filters = ExchangeFilters(
                        team = team
                    )
                )
            )
            SearchListIdentifier.SharedFiles -> SharedFilesSearchViewModel(
                request = SharedFilesSearchListRequest()
            )

            SearchListIdentifier.PatientsDocuments -> PatientDocumentSearchViewModel(
                request = PatientDocumentSearchRequest()
            )

            SearchListIdentifier.PatientsAnthadine -> PatientAnthadineSearchViewModel(
                request = PatientAnthadineSearchRequest()
            )

            SearchListIdentifier.PatientsGeneric -> PatientGenericSearchViewModel(
                request = PatientGenericSearchRequest()
            )

            SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> SurveyPatientGenericDetailsSearchViewModel(
                request = SurveyPatientGenericDetailsSurveySearchRequest()
            )

            SearchListIdentifier.PatientSurveyUrgenceMed -> PatientSurveyUrgenceMedSearchViewModel(
                request = PatientSurveyUrgenceMedSearchRequest()
            )

            SearchListIdentifier.PatientsVauban -> PatientVaubanSearchViewModel(
                request = PatientVaubanSearchRequest()
            )
            is SearchListIdentifier.VideoConferencing -> VideoConferencingSearchViewModel(
                request = VideoConferencingSearchRequest(
                    filters = VideoConferencingFilter(
                        teleconsult = identifier.isTeleconsultation
                    )
                )
            )
            is SearchListIdentifier.Entities -> EntitySearchViewModel(
                request = EntitySearchRequest(
                    filters = EntitySearchFilter(
                        topEntity = identifier.topEntity
                    )
                )
            )
            is SearchListIdentifier.EntityMembers -> EntityMembersSearchViewModel(
                request = EntityMembersRequest(
                    filters = EntityMembersFilter()
                )
            )
            is SearchListIdentifier.VcRecurrence -> VcRecurrenceSearchViewModel(
                request = VcRecurrenceSearchRequest(
                    filters = VcRecurrenceFilter(
                        isTeleconsultation = identifier.isTeleconsultation
                    )
                )
            )
            is SearchListIdentifier.MineDexHome -> {
                // MineDexHome fails at construction without a team store key; after this check,
                // teamStoreKey is smart-cast to non-null below.
                if (teamStoreKey == null) {
                    throw IllegalStateException("teamStoreKey is required for MineDexHome")
                }
                // The home request is scoped to the key's team and chan.
                MineDexHomeSearchViewModel(
                    request = MineDexHomeSearchRequest(
                        filters = MineDexHomeFilters(
                            teamStoreKey.team,
                            teamStoreKey.chan
                        )
                    )
                )
            }
            SearchListIdentifier.Users -> UserHomeSearchViewModel(
                request = UserHomeSearchRequest()
            )
            // Vidal's holder takes no request argument here. restoreSortOrder and restoreFilter
            // call its own setters directly, without the generic cast.
            SearchListIdentifier.Vidal -> VidalSearchViewModel()
        }

    private val messages by lazy(LazyThreadSafetyMode.NONE) {
        searchListInvalidationBus.events
    }

    private val event = MutableSharedFlow<PlSnackbarEvent>()
    val eventFlow = event.asSharedFlow()

    /**
     * The snackbar message awaiting a result, or null when there is none. handleEvent clears it.
     */
    internal val pendingEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    val pendingEventFlow = pendingEvent.asStateFlow()

    lateinit var job: kotlinx.coroutines.Job

    /** The pending search message, as the chan wizard's patient search shows it (FenneTixRouteComposable). */
    val snackbarMessages get() = pendingEventFlow

    /** A shown message's outcome ([handleEvent]); a null message has none. */
    fun onSnackbarResult(event: PlSnackbarEvent?, result: androidx.compose.material3.SnackbarResult) {
        // Forwards only non-null messages, so a dismissed empty slot never triggers a retry.
        if (event != null) handleEvent(event, result)
    }

    // Retries the search with a fresh request when the API error snackbar action is used.
    fun handleEvent(event: PlSnackbarEvent, result: androidx.compose.material3.SnackbarResult) {
        // Atomically clears the pending message and returns the one it held. A second result for
        // the same message then finds null and cannot retry twice.
        val previousValue = pendingEvent.getAndUpdate { null }

        // A retry needs all three: the result answers the message still pending, that message
        // carries the API error tag, and its action button was pressed. Any other result, such as
        // a timeout, just clears the message.
        if (previousValue?.tag == event.tag
            && event.tag == "search-api-error"
            && result == androidx.compose.material3.SnackbarResult.ActionPerformed
        ) {
            requestHolder.lastPage.set(Int.MAX_VALUE)
            // The request is read again under its own lock. The copy gets an internal id other
            // than the current one, so it never equals the old request. snapshotFlow in collect
            // then sees a change and the same query is searched anew.
            synchronized(requestHolder.getRequest()) {
                val request = requestHolder.getRequest()
                @Suppress("UNCHECKED_CAST")
                (requestHolder.requestState as androidx.compose.runtime.MutableState<fr.syvator.app.domain.entities.search.request.SlRequest<*, *>>).value = request.customCopy(
                    Random.nextIdExcept(request._internalId)
                )
            }
        }
    }

    /**
     * A composable rather than a flow: for message lists the rows are derived in composition.
     * Every other identifier returns items as the search collector set it.
     */
    @Composable
    fun collectItems(): ImmutableList<ListItem> {
        // Lists other than messages are drawn from the rows built when their page arrived.
        if (identifier != SearchListIdentifier.Attachments && identifier != SearchListIdentifier.ChatMessageSearch) return items.value
        val searchResults = results
        @Suppress("UNCHECKED_CAST")
        val messages = remember(searchResults) {
            searchResults.takeIf { items -> items.all { it is Message } }
                ?: throw IllegalStateException("Bad datasource")
        } as List<Message>
        // Slugs of every user the messages refer to. They are recomputed only when the results
        // change, which keys the user fetch below.
        val slugs = remember(searchResults) {
            messages.flatMap { it.userSlugs() }.toImmutableList()
        }
        // The team's light users as they stand on first emission. They are fetched again only when
        // the team changes, and the list is empty until then.
        val lightUsers by produceState<ImmutableList<ILightUser>>(persistentListOf(), team) {
            value = userRepository.observeUsers(team).first().toImmutableList()
        }
        // Full users for the referenced slugs, refetched whenever the slug list changes. Until the
        // fetch returns, senders resolve to null.
        val users by produceState<ImmutableList<FullUser>>(persistentListOf(), team, slugs) {
            value = userRepository.getFullUsers(team, slugs).toImmutableList()
        }
        // Null until the session answers. The rows are then rebuilt, because the value is a
        // remember key below.
        val currentUserSlug by produceState<String?>(null, team) {
            value = sessionRepository.getCurrentUserSlug(team)
        }
        // Rows are rebuilt when any of the four inputs change. Each message maps to exactly one
        // row in result order.
        return remember(messages, lightUsers, users, currentUserSlug) {
            messages.map { message ->
                val sender = users.firstOrNull { message.sender == it.slug }
                // Maps every team member's nickname to their slug. If two members share a
                // nickname, associate keeps the later one.
                val nicknames = Nicknames(
                    sender?.nickname,
                    lightUsers.associate { it.nickname to it.slug }
                )
                // Every vote author across all poll questions, duplicates kept; a message without
                // a poll gives an empty list. For two questions voted on by [a, b] and [b], it
                // gives [a, b, b].
                val voters = message.extra?.poll?.questions
                    ?.flatMap { question -> question.votes.map { it.by } }
                    ?: emptyList()
                // The poll is marked with the current user before wrapping, so rows can show that
                // user's votes. The other arguments are fixed constants for search rows.
                val organizedMessage = OrganizedMessage(
                    message.setPollCurrentUser(currentUserSlug),
                    false,
                    true,
                    emptyList(),
                    0
                )
                // The voters' aggregated light users are passed as a live flow, so the row updates
                // as those users load.
                ListItem.Attachments(
                    ChatMessage(
                        organizedMessage,
                        sender,
                        emptyFlow(),
                        null,
                        nicknames,
                        false,
                        userRepository.getAggregatedLightUsersFlow(team, voters)
                            .map { it.toImmutableList() }
                    )
                )
            }.toImmutableList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun restoreSortOrder(s: String) {
        try {
            when (identifier) {
                SearchListIdentifier.Attachments,
                SearchListIdentifier.ChatMessageSearch -> {
                    (requestHolder as BaseSearchViewModel<ChatMessageSearchFilter, ChatMessageSearchSort>)
                        .setSort(ChatMessageSearchSort.valueOf(s))
                }
                SearchListIdentifier.Chans -> (requestHolder as BaseSearchViewModel<ChanHomeFilter, ChanHomeSortType>)
                    .setSort(ChanHomeSortType.valueOf(s))
                SearchListIdentifier.ChanMembers,
                SearchListIdentifier.ChanMembersEdit,
                SearchListIdentifier.Invitations,
                SearchListIdentifier.PrescriptionDocument,
                SearchListIdentifier.PrescriptionModel,
                SearchListIdentifier.PrescriptionPack,
                is SearchListIdentifier.VcRecurrence -> {
                    // These lists take no restored sort; the call only logs and the request is
                    // unchanged.
                    Timber.tag(SearchLogTags.SEARCH_TAG).e("SearchListIdentifier not implemented: $identifier")
                }
                is SearchListIdentifier.Entities -> (requestHolder as BaseSearchViewModel<EntitySearchFilter, EntitySearchSortType>)
                    .setSort(EntitySearchSortType.valueOf(s))
                is SearchListIdentifier.EntityMembers -> (requestHolder as BaseSearchViewModel<EntityMembersFilter, EntityMembersSortType>)
                    .setSort(EntityMembersSortType.valueOf(s))
                SearchListIdentifier.Exchanges -> (requestHolder as BaseSearchViewModel<ExchangeFilters, ExchangeSortType>)
                    .setSort(ExchangeSortType.valueOf(s))
                is SearchListIdentifier.MineDexHome -> (requestHolder as BaseSearchViewModel<MineDexHomeFilters, MineDexHomeSortType>)
                    .setSort(MineDexHomeSortType.valueOf(s))
                SearchListIdentifier.PatientsDocuments -> (requestHolder as BaseSearchViewModel<PatientDocumentFilter, PatientDocumentSort>)
                    .setSort(PatientDocumentSort.valueOf(s))
                SearchListIdentifier.PatientsAnthadine -> (requestHolder as BaseSearchViewModel<PatientAnthadineFilter, PatientAnthadineSort>)
                    .setSort(PatientAnthadineSort.valueOf(s))
                SearchListIdentifier.PatientsGeneric -> (requestHolder as BaseSearchViewModel<PatientGenericFilter, PatientGenericSort>)
                    .setSort(PatientGenericSort.valueOf(s))
                SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> (requestHolder as BaseSearchViewModel<SurveyPatientGenericDetailsSurveyFilter, SurveyPatientGenericDetailsSurveySort>)
                    .setSort(SurveyPatientGenericDetailsSurveySort.valueOf(s))
                SearchListIdentifier.PatientSurveyUrgenceMed -> (requestHolder as BaseSearchViewModel<PatientSurveyUrgenceMedFilter, PatientSurveyUrgenceMedSort>)
                    .setSort(PatientSurveyUrgenceMedSort.valueOf(s))
                SearchListIdentifier.PatientsVauban -> (requestHolder as BaseSearchViewModel<PatientVaubanFilter, PatientVaubanSortType>)
                    .setSort(PatientVaubanSortType.valueOf(s))
                SearchListIdentifier.SharedFiles -> (requestHolder as BaseSearchViewModel<SharedFilesFilter, SharedFilesSortType>)
                    .setSort(SharedFilesSortType.valueOf(s))
                SearchListIdentifier.Users -> {
                    // A plain RELEVANCE sort is stored as the variant matching the user's name
                    // order. With firstnameFirst true, "RELEVANCE" becomes RELEVANCE_FIRSTNAME;
                    // any other name is stored as parsed.
                    val sortType = UserHomeSortType.valueOf(s)

                    (requestHolder as BaseSearchViewModel<UserFilter, UserHomeSortType>).setSort(
                        if (sortType == UserHomeSortType.RELEVANCE) {
                            if (globalPreferences.value.firstnameFirst) {
                                UserHomeSortType.RELEVANCE_FIRSTNAME
                            } else {
                                UserHomeSortType.RELEVANCE_LASTNAME
                            }
                        } else {
                            sortType
                        }
                    )
                }
                is SearchListIdentifier.VideoConferencing -> (requestHolder as BaseSearchViewModel<VideoConferencingFilter, VideoConferencingSortType>).setSort(
                    VideoConferencingSortType.valueOf(s)
                )
                is SearchListIdentifier.Vidal -> (requestHolder as VidalSearchViewModel).setSort(VidalSortType.valueOf(s))
            }
        } catch (e: ClassCastException) {
            Timber.e(e, "for identifier: $identifier")
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "for identifier: $identifier")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun restoreFilter(parcelable: Parcelable) {
        try {
            when (identifier) {
                SearchListIdentifier.Attachments,
                SearchListIdentifier.ChatMessageSearch -> {
                    parcelable as ChatMessageSearchFilter
                    // updateQuery compares with the filters still in the request, so it must run
                    // before setFilters replaces them. Otherwise the query field would not be
                    // updated from the restored filter.
                    updateQuery(parcelable.name)
                    (requestHolder as BaseSearchViewModel<ChatMessageSearchFilter, ChatMessageSearchSort>).setFilters(parcelable)
                }

                SearchListIdentifier.Chans -> {
                    parcelable as ChanHomeFilter
                    updateQuery(parcelable.name)
                    (requestHolder as BaseSearchViewModel<ChanHomeFilter, ChanHomeSortType>).setFilters(parcelable)
                }
                SearchListIdentifier.ChanMembers,
                SearchListIdentifier.ChanMembersEdit,
                SearchListIdentifier.Invitations,
                SearchListIdentifier.PrescriptionDocument,
                SearchListIdentifier.PrescriptionModel,
                SearchListIdentifier.PrescriptionPack -> {
                    // These lists take no restored filter; only a log line is written.
                    Timber.tag(SearchLogTags.SEARCH_TAG).e("SearchListIdentifier not implemented: $identifier")
                }
                is SearchListIdentifier.Entities -> {
                    parcelable as EntitySearchFilter
                    updateQuery(parcelable.name)
                    (requestHolder as BaseSearchViewModel<EntitySearchFilter, EntitySearchSortType>).setFilters(parcelable)
                }
                is SearchListIdentifier.EntityMembers -> {
                    parcelable as EntityMembersFilter
                    // Entity members, users and Vidal carry their text in globalQuery rather than
                    // in a name field.
                    updateQuery(parcelable.globalQuery)
                    (requestHolder as BaseSearchViewModel<EntityMembersFilter, EntityMembersSortType>).setFilters(parcelable)
                }
                SearchListIdentifier.Exchanges -> {
                    parcelable as ExchangeFilters
                    updateQuery(parcelable.subject)
                    (requestHolder as BaseSearchViewModel<ExchangeFilters, ExchangeSortType>).setFilters(parcelable)
                }

                is SearchListIdentifier.MineDexHome -> {
                    // MineDexHome, VideoConferencing and VcRecurrence restore filters without
                    // touching the query field.
                    parcelable as MineDexHomeFilters
                    (requestHolder as BaseSearchViewModel<MineDexHomeFilters, MineDexHomeSortType>).setFilters(parcelable)
                }

                SearchListIdentifier.PatientsAnthadine -> {
                    parcelable as PatientAnthadineFilter
                    // The patient lists read their text from queryName.
                    updateQuery(parcelable.queryName)
                    (requestHolder as BaseSearchViewModel<PatientAnthadineFilter, PatientAnthadineSort>).setFilters(parcelable)
                }

                SearchListIdentifier.PatientsVauban -> {
                    parcelable as PatientVaubanFilter
                    updateQuery(parcelable.queryName)
                    (requestHolder as BaseSearchViewModel<PatientVaubanFilter, PatientVaubanSortType>).setFilters(parcelable)
                }

                SearchListIdentifier.PatientsDocuments -> {
                    parcelable as PatientDocumentFilter
                    updateQuery(parcelable.title)
                    (requestHolder as BaseSearchViewModel<PatientDocumentFilter, PatientDocumentSort>).setFilters(parcelable)
                }

                SearchListIdentifier.PatientsGeneric -> {
                    parcelable as PatientGenericFilter
                    updateQuery(parcelable.queryName)
                    (requestHolder as BaseSearchViewModel<PatientGenericFilter, PatientGenericSort>).setFilters(parcelable)
                }

                SearchListIdentifier.PatientSurveyGenericDetailsSurvey,
                SearchListIdentifier.PatientSurveyUrgenceMed -> {
                    // The survey lists take no restored filter either; the request is left as it
                    // was.
                    Timber.tag(SearchLogTags.SEARCH_TAG).e("SearchListIdentifier not implemented: $identifier")
                }

                SearchListIdentifier.SharedFiles -> {
                    parcelable as SharedFilesFilter
                    updateQuery(parcelable.title)
                    (requestHolder as BaseSearchViewModel<SharedFilesFilter, SharedFilesSortType>).setFilters(parcelable)
                }

                is SearchListIdentifier.VideoConferencing -> {
                    parcelable as VideoConferencingFilter
                    (requestHolder as BaseSearchViewModel<VideoConferencingFilter, VideoConferencingSortType>).setFilters(parcelable)
                }
                is SearchListIdentifier.VcRecurrence -> {
                    parcelable as VcRecurrenceFilter
                    (requestHolder as BaseSearchViewModel<VcRecurrenceFilter, EmptySort>).setFilters(parcelable)
                }
                SearchListIdentifier.Users -> {
                    parcelable as UserFilter
                    updateQuery(parcelable.globalQuery)
                    (requestHolder as BaseSearchViewModel<UserFilter, UserHomeSortType>).setFilters(parcelable)
                }

                is SearchListIdentifier.Vidal -> {
                    // Vidal's holder is cast to its own class, so a holder of another kind throws
                    // here and is caught below.
                    val vidalHolder = requestHolder as VidalSearchViewModel
                    parcelable as VidalFilter
                    updateQuery(parcelable.globalQuery)
                    vidalHolder.setFilters(parcelable)
                }
            }
        } catch (e: ClassCastException) {
            Timber.e(e, "for identifier: $identifier")
        }
    }

    private fun updateQuery(query: String?) {
        // Leaves the field, and its cursor and selection, alone when the request already searches
        // this text.
        if (requestHolder.getRequest().filters.isSameQuery(query)) {
            return
        }

        // A null query clears the field. The cursor goes to the end: "abc" gives the range 3..3.
        val text = query.orEmpty()
        queryState.value = TextFieldValue(text, TextRange(text.length, text.length))
    }

    /**
     * The list's rows for every list but the message ones (collectItems builds those from the
     * messages): set where a page arrives, page 1 replacing them and later pages adding theirs.
     */
    val items = mutableStateOf<ImmutableList<ListItem>>(persistentListOf())

    /** True while the page last loaded is not the request's last one. */
    val hasMorePages = mutableStateOf(false)

    /** Fired once a first page has arrived (new query, filters or sort). */
    val eventChannel = MutableSharedFlow<Unit>()

    /** The list goes back to its top on each of these. */
    val scrollToTopEvents = eventChannel.asSharedFlow()

    /** What the search list screen draws: the query, the request's filters and sort, the rows. */
    val uiState: StateFlow<SlRequestState> = snapshotFlow { currentState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentState())

    /**
     * Reads snapshot state, so the snapshotFlow above re-emits when the request, refreshing,
     * searching or items change. queryState is passed as the state object and its value is not
     * read here, so typing alone does not emit.
     */
    private fun currentState(): SlRequestState {
        val request = requestHolder.getRequest()
        return SlRequestState(queryState, isRefreshing.value, request.filters, request.sort, items.value, isSearching.value)
    }

    /** The team's slug, as the search fetches name it. */
    internal val teamId: String
        get() = team

    /** The holder of the list's request, as the search loop names it. */
    internal val searchRequestHolder: BaseSearchViewModel<*, *>
        get() = requestHolder

    /** The list this view model searches, as the search loop names it. */
    internal val searchIdentifier: SearchListIdentifier
        get() = identifier

    /**
     * Whether a patient document row offers editing; read when the rows of a page are built. It is
     * the current user's "patient-document-creation" right in the team, the right that also gives
     * the patient's documents tab its add action (PatientDetailsViewModel.canAddDocument); false
     * until the user's rights are known.
     */
    internal val canEditDocuments: StateFlow<Boolean> = userRepository.observeTeam(team)
        .map { UserRightSlugs.PATIENT_DOCUMENT_CREATION in it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Requests are searched while this is true (SearchStateCollector); a false pauses the search. */
    val isSearchActive = mutableStateOf(true)

    /** The search of the latest request; cancelled when a newer request arrives. */
    internal var searchJob: kotlinx.coroutines.Job? = null

    /**
     * Placed after the fields the collectors read, since Kotlin runs initializers in declaration
     * order. Moving it above them would start the collectors on fields not yet set.
     */
    init {
        // The typed query reaches the request once the text has stayed the same for 250 ms.
        viewModelScope.launch { DebouncedSearchUpdate(this@SearchListViewModel).collect() }
        // Each new request (query, filters, sort, page) is searched and its page written into the
        // list's state.
        viewModelScope.launch { SearchStateCollector(this@SearchListViewModel, isSearchActive).collect() }
    }

    /**
     * The light users among [slugs] (the members, the survey responses' authors), those the team's
     * store lacks fetched first; unknown users are left out.
     */
    suspend fun fetchLightUsers(slugs: List<String>): List<IAggregatedLightUser> {
        // Missing users are loaded into the store first, so the first emission already contains
        // them.
        userRepository.loadUsers(team, slugs)
        return userRepository.getAggregatedLightUsersFlow(team, slugs).first()
    }

    /** The doctors and senders of [exchanges], as the exchange rows name them. */
    suspend fun fetchExchangeUsers(exchanges: List<Exchange>): List<FullLightUser> =
        fetchFullLightUsers(exchanges.flatMap { listOfNotNull(it.doctor, it.sender) })

    /** The doctors of the pain-care patients [patients]. */
    suspend fun fetchMineDexDoctors(patients: List<MineDexPatientSearchResult>): List<FullLightUser> =
        fetchFullLightUsers(patients.flatMap { it.doctor })

    private suspend fun fetchFullLightUsers(slugs: List<String>): List<FullLightUser> {
        // Each slug is loaded once. ["a", "b", "a"] loads and returns a and b.
        val distinct = slugs.distinct()
        userRepository.loadUsers(team, distinct)
        // Only the first emission is taken, so users loaded after it are not reflected.
        return userRepository.getFullLightUsers(team, distinct).first()
    }

    /**
     * The team's exchange services (the exchange rows' service names), listed from the server
     * first when the store holds none of the team's.
     */
    suspend fun fetchServices(): List<ExchangeService> =
        observeTeamValues(exchangeRepository.serviceStore, team).first().ifEmpty {
            // Runs only when the store holds no services for the team. After listing them from the
            // server the store is read again, and if it is still empty an empty list is returned.
            ExchangeJsonResolver.runInDispatcher(exchangeRepository, ListServicesContinuation(exchangeRepository, team))
            observeTeamValues(exchangeRepository.serviceStore, team).first()
        }

    /** The pain-care protocols' labels by protocol key, from the team's config (empty without one). */
    fun fetchProtocolLabels(): ImmutableMap<String, String> =
        sessionRepository.observeConfig(team).value?.mineDexProtocol.orEmpty().toImmutableMap()

    /** The config's survey templates that [responses] were answered on, in the config's order. */
    fun fetchSurveyTemplates(responses: List<PatientSurveyPostResponse>): List<Config.PatientSurveyTemplate> {
        // A set of template slugs. Many responses on one template match it once, and the filter
        // keeps the config's order.
        val slugs = responses.map { it.template }.toSet()
        return sessionRepository.observeConfig(team).value?.patientSurveyTemplates.orEmpty().filter { it.slug in slugs }
    }

    /** Calls [onRequest] for the holder's request and for every new one (query, filters, sort, page). */
    suspend fun collect(onRequest: () -> Unit) {
        // snapshotFlow emits the current request first and then only requests unequal to the
        // previous one. That is why a retry in handleEvent needs a new internal id.
        snapshotFlow { requestHolder.getRequest() }.collect { onRequest() }
    }

    /** Searches the current request, cancelling the search still running. */
    fun search() {
        // The older search is cancelled first, so its page cannot land after the newer one's.
        searchJob?.cancel()
        isRefreshing.value = true
        // Captured at call time. The launched search runs on this request even if the holder moves
        // on before it finishes.
        val request = requestHolder.getRequest()
        searchJob = viewModelScope.launch { SlRequestSearchCoroutine(this@SearchListViewModel, request).run() }
    }

    /** Searches the current request again: the list's rows are stale (the invalidation bus said so). */
    fun requestRefresh() = search()

    /**
     * The professions that the user rows look up; the build's ProfessionStore reads its asset when it
     * is made, so they are loaded by the time this returns them.
     */
    fun loadProfessions(): ImmutableMap<String, Profession> = professionStore.professions

    /** The filter screen's answer (null when it was left without applying): its filters apply. */
    fun onFilterResult(payload: FilterActivityPayload<*>?) {
        // A null payload or payload without data leaves the filters as they are.
        payload?.data?.let { restoreFilter(it) }
    }

    /** The sort screen's answer (null when it was left without choosing): its sort applies. */
    fun onSelectionResult(payload: SortActivityPayload?) {
        // A null payload or selection leaves the sort as it is.
        payload?.selected?.let { restoreSortOrder(it) }
    }

    /**
     * Hilt uses this factory to supply the per-screen arguments marked assisted in the
     * constructor.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            team: String,
            teamStoreKey: TeamStoreKey?,
            messageStoreKey: MessageStoreKey?,
            identifier: SearchListIdentifier
        ): SearchListViewModel
    }
}
