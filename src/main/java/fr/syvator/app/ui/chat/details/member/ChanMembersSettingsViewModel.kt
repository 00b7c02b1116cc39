package fr.syvator.app.ui.chat.details.member

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.storage.AppResources
import app.storage.Destination as SearchListInvalidation
import app.storage.SearchListInvalidationBus
import app.core.AppUiState
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.chatmember.SearchUserMapper
import fr.syvator.app.domain.entities.search.UserSearchItem
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.DirectoryRepository
import app.repository.MessageRepository
import app.repository.TeamRepository
import app.repository.UserRepository
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType

class ChanMembersSettingsViewModel(
    appUiState: AppUiState,
    messageRepository: MessageRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    userDataSource: UserStore,
    chanRepository: ChanRepository,
    internal val directoryRepository: DirectoryRepository,
    internal val resourceHelper: AppResources,
    private val searchListInvalidationBus: SearchListInvalidationBus,
    private val teamRepository: TeamRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(
    router = router,
    appUiState = appUiState,
    chanRepository = chanRepository,
    messageRepository = messageRepository,
    userRepository = userRepository,
) {

    internal val team: String
    internal val chanSlug: String
    private val type: ChanMembersSettingsType

    // Reads the navigation arguments, all of them required and non-null
    init {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("chanSlug")) {
            throw IllegalArgumentException("Required argument \"chanSlug\" is missing and does not have an android:defaultValue")
        }
        chanSlug = savedStateHandle.get<String>("chanSlug")
            ?: throw IllegalArgumentException("Argument \"chanSlug\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("type")) {
            throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
        }
        // Enums are Serializable, so an enum type passes this check.
        if (!Parcelable::class.java.isAssignableFrom(ChanMembersSettingsType::class.java) &&
            !Serializable::class.java.isAssignableFrom(ChanMembersSettingsType::class.java)
        ) {
            throw UnsupportedOperationException(
                ChanMembersSettingsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        type = savedStateHandle.get<ChanMembersSettingsType>("type")
            ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
    }

    /**
     * Property initializers and init blocks run in declaration order, so this must stay below the
     * block that assigns team and chanSlug.
     */
    internal val teamStoreKey = TeamStoreKey(team = team, slug = chanSlug)

    /**
     * Subscription to the store starts at once and lasts as long as the view model. Until the store emits,
     * labels use the default preference.
     */
    private val members = userDataSource.observeTeam(team)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = defaultGlobalPreference()
        )

    internal val requestSequence = AtomicInteger(Int.MAX_VALUE)

    internal val searchRequestState = MutableStateFlow(ChanMemberSettingsSearchRequest())
    internal val searchRequestFlow = searchRequestState.asStateFlow()
    internal val pendingRequests: ArrayList<ChanMemberSettingsItem> = ArrayList()

    internal val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    private var searchJob: Job? = null
    internal var membersJob: Job? = null
    internal var entitiesJob: Job? = null
    internal var usersJob: Job? = null

    internal val invitationPending = ConcurrentHashMap<String, Boolean>()

    /**
     * The users found for the add-user mode (SearchUserCoroutine) into the state's user rows
     * (SearchUserResponseLambda): named by the current user's preferences, certified when verified in
     * a public team (SearchUserMapper).
     */
    internal suspend fun loadMembers(items: List<UserSearchItem>) {
        val preferences = userRepository.userDataSource.observeMyUser(team).firstOrNull() ?: members.value
        SearchUserResponseLambda(this)(SearchUserMapper().map(preferences, items, teamRepository.getTeam(team).first()))
    }

    /** The job that builds the rows of the pages loaded so far (ChanMembersSearchLambda starts it). */
    internal var teamJob: Job? = null

    init {
        viewModelScope.launch {
            // Cancelling the previous job before launching a new one means only the latest request
            // can write members into uiState.
            val search: (ChanMemberSettingsSearchRequest) -> Unit = { request ->
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    // The add modes search by the query: the directory's entities (SearchEntityCoroutine) or
                    // the team's users (SearchUserCoroutine); the edit mode lists the chan's members.
                    if (type == ChanMembersSettingsType.AddEntity) return@launch searchEntity(request.filters.globalQuery)
                    if (type == ChanMembersSettingsType.AddUser) return@launch searchUser(request.filters.globalQuery)
                    // Loading is cleared only when collectMembers publishes results.
                    uiState.update { state -> state.copy(loading = true, error = null) }
                    // This returns once the page is in; its rows' job (teamJob) keeps refreshing the
                    // list until the next search's page replaces it.
                    // A first page starts the rows again; a later one adds its rows to those loaded.
                    if (request.page <= 1) {
                        teamJob?.cancel()
                        pendingRequests.clear()
                    }
                    ChanMembersSearchLambda(this@ChanMembersSettingsViewModel)()
                }
            }
            launch {
                searchListInvalidationBus.invalidations.collect { event ->
                    if (event is SearchListInvalidation.ChanMembersSettings) {
                        // An invalidation restarts the search from the first page
                        val request = searchRequestState.updateAndGet { request -> request.copy(page = 1) }
                        // StateFlow skips values equal to the current one, so resetting a request
                        // already on page 1 would not reach the collector. This direct call makes
                        // every invalidation refetch. If the page did change, the collector also
                        // calls search, and that cancels this job.
                        search(request)
                    }
                }
            }
            launch {
                // Collecting the StateFlow runs a search for the current request at once, so the
                // first page loads without any explicit call. A newer request cancels the
                // collector before it calls search again.
                searchRequestState.collectLatest(search)
            }
        }
    }

    fun acceptInvitation(userName: String) {
        viewModelScope.launch {
            // The flag is true while the call runs. If the call throws, the entry is not set back
            // to false.
            invitationPending[userName] = true
            chanRepository.acceptInvitation(teamStoreKey, userName)
            invitationPending[userName] = false
        }
    }

    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {
    }

    private suspend fun collectMembers(items: List<ChanMemberSettingsItem>) {
        // Changes to the entities or users named by the items rebuild the labels from the same
        // items without a new query.
        combine(
            directoryRepository.getEntities(team, items.filter { it.type == ChanMemberType.ENTITY }.map { it.slug }),
            userRepository.getFullLightUsers(team, items.flatMap { if (it.type == ChanMemberType.ENTITY) listOf(it.creator) else listOf(it.slug, it.creator) }.distinct()),
            ChanMemberRowsLambda(items, this)::invoke,
        ).collectLatest { rows ->
            uiState.update { state ->
                state.copy(
                    chanMembersItems = rows,
                    loading = false,
                    error = null,
                )
            }
        }
    }

    override fun findMessage(
        key: MessageStoreKey,
        id: String,
    ): ChatMessage? {
        // This screen never resolves messages by id.
        return null
    }

    override fun resolveChatDestination(
        key: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        chatResult: BaseChatViewModel.ExchangeChatResult?
    ) {
        val checkChanAccess = checkChanAccess(currentUser, chan)
        // A null result counts as no access and is passed to the base handling. With access, a
        // non-moderator leaves this screen and a moderator stays.
        if (checkChanAccess == true) {
            if (!chan.isModerator) {
                tryEmitEffect(ReactionHistoryEffect.PopBackStack)
            }
            return
        }
        return super.resolveChatDestination(key, currentUser, chan, chatResult)
    }

    /** The search bar's text (ChanMembersScaffoldContent's onSearchChange): [ChanMemberQueryFunction]. */
    fun setQuery(query: String) = ChanMemberQueryFunction(this)(query)

    /**
     * The sort picked on the sort screen (result.FormCallback kind 2, the fragment's launcher): the
     * list is searched again from the first page in that order.
     */
    fun setSort(sort: ChanMemberSettingsSortType) {
        searchRequestState.update { request -> request.copy(sort = sort, page = 1) }
    }

    /** The list's next page (ChanMembersScaffoldContent's onLoadMore): [ChanMemberLoadMoreFunction]. */
    fun loadNextPage() = ChanMemberLoadMoreFunction(this)()

    /**
     * Declines [userSlug]'s request to join the chan (the cross of an invitation row,
     * ChanMembersScaffoldContent's onDeclineInvitation), as [acceptInvitation] accepts it:
     * [DeclineInvitationLambda].
     */
    fun declineInvitation(userSlug: String) {
        viewModelScope.launch { DeclineInvitationLambda(this@ChanMembersSettingsViewModel, userSlug)() }
    }

    /**
     * Fetches [userSlug]'s user from the server into the team's user store, for the rows that show
     * it ([ChanMemberFetchFunction], a row's user while no answer to its invitation is pending).
     */
    internal suspend fun fetchUsers(userSlug: String) = userRepository.loadUsers(team, listOf(userSlug))

    /**
     * Shows [error] on the screen (the fragment's showError): its message becomes the state's error,
     * and a search that was running is no longer shown as loading.
     */
    fun showError(error: Throwable) {
        uiState.update { state -> state.copy(loading = false, error = error.message) }
    }

    data class UiState(
        val chanMembersItems: List<Item> = emptyList(),
        val entityItems: List<Entity> = emptyList(),
        val userItems: List<AggregatedUserSearchItem> = emptyList(),
        val scrollToTop: Boolean = false,
        val hasNextPage: Boolean = false,
        val loading: Boolean = false,
        val error: String? = null,
    ) {

        data class Item(
            val baseItem: ChanMemberSettingsItem,
            val label: String,
            val creatorLabel: String,
            val roles: String?,
        )
    }
}
