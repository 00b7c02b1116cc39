package fr.syvator.app.ui.share

import app.extensions.toBoolean
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.search.UserSearchItem
import app.ui.search.AggregatedUserSearchItem
import app.ui.search.toSearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ChanRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import navigation.NavigationCommand
import sharing.SearchFilterState.SearchType
import sharing.SearchResult
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey

@OptIn(ExperimentalCoroutinesApi::class)
class ShareChatSelectViewModel(
    savedStateHandle: SavedStateHandle,
    chanRepository: ChanRepository,
    userRepository: UserRepository,
) : ViewModel() {

    /** The team the share goes to (the "team" argument of chat-select/{team}). */
    val team: String = savedStateHandle.get<String>("team").orEmpty()

    /** What the screen shows and what the user chose; the starter's collectors write it too. */
    val state = MutableStateFlow(ShareChatSelectState())

    /** Navigation the screen performs (NavigationEventsEffect). */
    val navigationEvents = Channel<NavigationCommand>(Channel.UNLIMITED, BufferOverflow.DROP_LATEST)

    private val query = MutableStateFlow("")

    /** The query typed in the search bar; blank lists the team's chans or users as they are. */
    val searchText: String get() = query.value

    /** The team's chans known to the app, as ShareChatFlow keeps them (writable ones). */
    val chats: StateFlow<List<FullChan>> = ShareChatFlow(
        chanRepository.dataSource.chans.readOnlyValuesFlow
            .map { chans -> chans.keys.filter { it.team == team }.map { it.slug } }
            .distinctUntilChanged()
            .flatMapLatest { slugs ->
                if (slugs.isEmpty()) flowOf(emptyList())
                else combine(slugs.map { chanRepository.observeChanFull(TeamStoreKey(team, it)) }) { full ->
                    full.filterNotNull()
                }
            }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The team's users known to the app. */
    val users: StateFlow<List<FullUser>> = userRepository.observeUsers(team)
        .map { list -> list.map { it.slug } }
        .distinctUntilChanged()
        .flatMapLatest { slugs -> userRepository.getUsers(team, slugs) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Users matching a typed query; the starter shows them while the user list is open.
        val userMatches = combine(query, users) { text, list ->
            list.map { it.toSearchItem() }.filter { it.displayName.contains(text.trim(), ignoreCase = true) }
        }
        ShareChatSelectStarter(this, userMatches, viewModelScope).start()
    }

    /** Another tab: the query is cleared and the tab's rows shown (shared files: none yet). */
    fun onTypeChange(type: SearchType) {
        query.value = ""
        val kind = if (type == SearchType.USER) ShareChatSelectState.ShareChatSelectKind.USER
        else ShareChatSelectState.ShareChatSelectKind.CHAN
        state.update { it.copy(type = type, kind = kind, items = rowsFor(type, ""), error = null) }
    }

    /** A new query: chans are filtered by name here; users through the starter's search. */
    fun onQueryChange(text: String) {
        query.value = text
        val type = state.value.type
        if (type != SearchType.USER || text.isBlank()) state.update { it.copy(items = rowsFor(type, text)) }
    }

    /** A row was picked: the share goes to that chan's or user's chat, or to that shared file. */
    fun onItemSelect(item: SearchResult) {
        val target = when (item) {
            is SearchResult.Chan -> ShareTarget.Chat(MessageStoreKey(team, ChatType.CHAN, item.chan.slug))
            is SearchResult.User -> ShareTarget.Chat(MessageStoreKey(team, ChatType.USER, item.user.item.slug))
            is SearchResult.SharedFile -> ShareTarget.SharedFiles(team, item.file.slug)
        }
        state.update { it.copy(selected = target) }
    }

    /** The shared-files tab's add row: the share goes to a new shared file of the team. */
    fun onSharedFilesCreateSelect() {
        state.update { it.copy(selected = ShareTarget.SharedFiles(team, null)) }
    }

    private fun rowsFor(type: SearchType, text: String): List<ShareSelectItem> = when (type) {
        SearchType.CHAN -> chats.value.filter { it.name.contains(text.trim(), ignoreCase = true) }
            .map { ShareSelectItem.ShareChatItem(it) }
        SearchType.USER -> users.value.map { it.toSearchItem() }
            .filter { it.displayName.contains(text.trim(), ignoreCase = true) }
            .map { ShareSelectItem.ShareUserItem(it) }
        SearchType.SHARED_FILES -> emptyList()
    }

    class ShareChatSelectStarter(
        private val viewModel: ShareChatSelectViewModel,
        private val searchResults: Flow<List<AggregatedUserSearchItem>>,
        private val scope: CoroutineScope
    ) {

        fun start() {
            scope.launch {
                // Chans fill the items only in chan mode with no query. An update that arrives in
                // another mode is dropped, not kept for later.
                viewModel.chats.collect { chans ->
                    if (viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.CHAN
                        && viewModel.state.value.type == SearchType.CHAN) {
                        while (true) {
                            val currentState = viewModel.state.value
                            // Retry until the copy lands on the exact state just read. All three
                            // collectors write the same state, so a plain assignment could
                            // overwrite another collector's change.
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = chans.map {
                                            ShareSelectItem.ShareChatItem(it)
                                        }
                                )
                            )) break
                        }
                    }
                }
            }
            scope.launch {
                viewModel.users.collect { users ->
                    if (viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.USER) {
                        while (true) {
                            val currentState = viewModel.state.value
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = users.map {
                                        ShareSelectItem.ShareUserItem(it.toSearchItem())
                                    })
                                )) break
                        }
                    }
                }
            }
            scope.launch {
                searchResults.collect {
                    // Search results replace the items only while a query is typed in user mode,
                    // and they clear any earlier error. Blank queries are left to the users
                    // collector.
                    if (!viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.USER) {
                        while (true) {
                            val currentState = viewModel.state.value
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = it.map {
                                        ShareSelectItem.ShareUserItem(it)
                                    }, error = null)
                                )) break
                        }
                    }
                }
            }
        }

    }

    class ShareUserItemsBuilder(
        private val preferences: GlobalPreferences,
        private val searchItems: List<UserSearchItem>,
        private val team: AccountTeamImpl?
    ) {

        fun build(): List<AggregatedUserSearchItem> {
            return searchItems.map {
                // An item counts as public only when it is verified and the team is public.
                AggregatedUserSearchItem(
                    it,
                    preferences,
                    isCertified = it.isVerified.toBoolean() && team?.public.toBoolean()
                )
            }
        }

    }

    /**
     * Emits one filtered list for each upstream list, keeping its order.
     */
    class ShareChatFlow(private val source: Flow<List<FullChan>>) : Flow<List<FullChan>> {

        override suspend fun collect(collector: FlowCollector<List<FullChan>>) {
            // Keep a chan when it is not archived (a null flag counts as not archived). Its
            // moderators-only flag must also be null or false, or set with the current user as moderator.
            source.collect { chans ->
                collector.emit(chans.filter { chan ->
                    val onlyModeratorsCanSendMessages = chan.onlyModeratorsCanSendMessages
                    (chan.isArchived?.not() ?: true) && (
                        onlyModeratorsCanSendMessages == null
                            || !onlyModeratorsCanSendMessages.toBoolean() || chan.isModerator
                    )
                })
            }
        }
    }

}
