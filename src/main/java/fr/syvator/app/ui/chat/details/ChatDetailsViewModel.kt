package fr.syvator.app.ui.chat.details

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.chat.ChanDetailsUiState
import app.ui.chat.ModulesEnabledFlow
import app.datasource2.ScopeFlow as NotificationScopeFlow
import app.datasource2.ScopeFlow
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import fr.syvator.app.domain.entities.user.UserDetailRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import app.storage.Destination as SearchListInvalidation
import app.storage.SearchListInvalidationBus
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.repository.ChanRepository
import app.repository.DirectoryRepository
import app.repository.MessageRepository
import app.repository.SessionRepository
import app.repository.TrackRepository
import app.repository.UserDetailsEditCoroutine
import app.repository.UserRepository
import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import app.ui.chat.LeaveChanCoroutine
import app.ui.chat.UpdateChanNotificationCoroutine
import app.ui.chat.UpdateUserNotificationCoroutine
import fr.syvator.app.domain.entities.NotificationScope
import results.Outcome
import app.repository.LoadChanAction
import repository.safeCall
import app.navigation2.Router
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity as PlSnackbarStyle
import app.store.toTeamStoreKey
import timber.log.Timber
import app.core.AppUiState

class ChatDetailsViewModel(
    appUiState: AppUiState,
    messageRepository: MessageRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    chanRepository: ChanRepository,
    private val directoryRepository: DirectoryRepository,
    private val searchListInvalidationBus: SearchListInvalidationBus,
    sessionRepository: SessionRepository,
    private val trackRepository: TrackRepository,
    private val userDataSource: UserStore,
    userRepository: UserRepository,
) : BaseChatViewModel(
    router = router,
    appUiState = appUiState,
    chanRepository = chanRepository,
    messageRepository = messageRepository,
    userRepository = userRepository,
) {

  internal val page: MutableStateFlow<ChatDetailsPage>
  internal val key: MessageStoreKey

  init {
    // Navigation arguments are required and must not be null
    require(savedStateHandle.contains("team")) {
      "Required argument \"team\" is missing and does not have an android:defaultValue"
    }
    // get() returns null both for a missing key and for a stored null, so the contains check just
    // above is what tells the two failures apart.
    val team = requireNotNull(savedStateHandle.get<String>("team")) {
      "Argument \"team\" is marked as non-null but was passed a null value"
    }
    require(savedStateHandle.contains("type")) {
      "Required argument \"type\" is missing and does not have an android:defaultValue"
    }
    // Enum classes are Serializable, so this passes for an enum ChatType and throws before any
    // read for any other type that is neither Parcelable nor Serializable.
    if (!Parcelable::class.java.isAssignableFrom(ChatType::class.java) &&
        !Serializable::class.java.isAssignableFrom(ChatType::class.java)
    ) {
      throw UnsupportedOperationException(
          ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    val type = requireNotNull(savedStateHandle.get<ChatType>("type")) {
      "Argument \"type\" is marked as non-null but was passed a null value"
    }
    require(savedStateHandle.contains("slug")) {
      "Required argument \"slug\" is missing and does not have an android:defaultValue"
    }
    val slug = requireNotNull(savedStateHandle.get<String>("slug")) {
      "Argument \"slug\" is marked as non-null but was passed a null value"
    }
    require(savedStateHandle.contains("defaultPage")) {
      "Required argument \"defaultPage\" is missing and does not have an android:defaultValue"
    }
    if (!Parcelable::class.java.isAssignableFrom(ChatDetailsPage::class.java) &&
        !Serializable::class.java.isAssignableFrom(ChatDetailsPage::class.java)
    ) {
      throw UnsupportedOperationException(
          ChatDetailsPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    val defaultPage = requireNotNull(savedStateHandle.get<ChatDetailsPage>("defaultPage")) {
      "Argument \"defaultPage\" is marked as non-null but was passed a null value"
    }
    // Every property initializer below reads key or page, and Kotlin runs initializers and init
    // blocks in source order, so this block must stay above them.
    key = MessageStoreKey(team, type, slug)
    page = MutableStateFlow(defaultPage)
  }

  val pageState = page.asStateFlow()

  /**
   * A member selected on the members page, cleared by a change of page (ChatDetailsPageSelector). The
   * member rows select none (a row's tap opens the member's chat), so it stays empty until one does.
   */
  internal val selectionState = MutableStateFlow<ChanMembersUiState.Member?>(null)
  internal val teamKey = key.toTeamStoreKey()

  /**
   * Started eagerly so that currentUser.value is already filled when toggleFavorite reads it
   * without subscribing.
   */
  private val currentUser: StateFlow<FullUser?> =
      userRepository.observeTeamState(teamKey.teamSlug).stateIn(
          scope = viewModelScope,
          started = SharingStarted.Eagerly,
          initialValue = null,
      )

  private val chanState: StateFlow<FullChan?> = when (key.type) {
    ChatType.CHAN -> chanRepository.observeChanFull(teamKey)
    // USER chats have no chan, so chanState stays null. The menu stays hidden and invitations are
    // cleared.
    ChatType.USER -> MutableStateFlow<FullChan?>(null)
    else -> MutableStateFlow<FullChan?>(null)
  }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = null
  )

  val uiState: StateFlow<ChanDetailsUiState> = combine(
      chanState,
      currentUser,
      ModulesEnabledFlow(
          sessionRepository.observeTeamSession(
              teamKey.teamSlug
          )
      ),
      ScopeFlow(trackRepository.notificationDataSource.chanScopes.observe(teamKey)),
  ) { chan, user, modules, scope ->
    ChanDetailsUiState(chan, user, modules, scope)
  }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = ChanDetailsUiState(),
  )

  private val archiving = MutableStateFlow(false)
  val archivingState = archiving.asStateFlow()

  /**
   * Visible only to chan moderators, and only on the MEMBERS page.
   */
  val menuItemsVisible =
      combine(chanState, pageState) { chan, page ->
        chan?.isModerator == true && page == ChatDetailsPage.MEMBERS
      }.stateIn(
          scope = viewModelScope,
          started = SharingStarted.WhileSubscribed(),
          initialValue = false,
      )

  /** Whether the members menu offers adding and editing members: as [menuItemsVisible]. */
  val canEditMembers = StateFlag(menuItemsVisible)

  internal val chanMembersState = MutableStateFlow(ChanMembersUiState())
  val chanMembersStateFlow = chanMembersState.asStateFlow()
  private val searchVersion = AtomicInteger(Int.MAX_VALUE)
  internal val membersSearchRequest = MutableStateFlow(ChanMembersSearchRequest())

  /** The members search request that ModeratorFilterToggle updates (filters restart at page 1). */
  internal val patientSwitchFlow: MutableStateFlow<ChanMembersSearchRequest>
    get() = membersSearchRequest

  /** The members search request that [ChatDetailsSearchHandler] reads the current query from. */
  internal val membersRequest: StateFlow<ChanMembersSearchRequest>
    get() = membersSearchRequest

  /** A new query restarts the members list at its first page; an empty one clears it. */
  internal fun setQuery(query: String) = membersSearchRequest.update {
    it.copy(filters = it.filters.copy(globalQuery = query.ifBlank { null }), page = 1)
  }

  /** The running members search, if any (LoadNextPageAction waits for it to finish). */
  internal val loadMembersJob: Job?
    get() = searchJob

  /** Pages known so far: one past the current page while the last response said more follow. */
  internal val totalPages: java.util.function.Supplier<Int> = java.util.function.Supplier {
    membersSearchRequest.value.page + if (chanMembersState.value.hasMembersNextPage) 1 else 0
  }
  private val membersSearchRequestFlow = membersSearchRequest.asStateFlow()
  private val pendingMembers = mutableListOf<Job>()

  private var collectJob: Job? = null
  private var membersSearchJob: Job? = null
  private val invitationsSearchRequest =
      ChanMemberSettingsSearchRequest(
          ChanMemberSettingsSearchRequest.Filter(
              type = ChanMemberType.INVITATION
          )
      )
  private var refreshJob: Job? = null
  private val pendingSettings = mutableListOf<Job>()
  private val loadingKeys = ConcurrentHashMap<String, Boolean>()

  private val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)
  val snackbarEventState = snackbarEvent.asStateFlow()


  fun showError(errorMessage: String?) {
    // A null message clears the pending event, and a new message replaces any unconsumed one.
    snackbarEvent.update {
      errorMessage?.let { message ->
        PlSnackbarEvent(
            message = message,
            style = PlSnackbarStyle.Error,
        )
      }
    }
  }

  fun archiveChan(archive: Boolean) {
    // Ignores repeated calls while a request is in flight. The flag is cleared after both success
    // and error.
    if (archiving.value) return
    archiving.value = true
    val request = ArchiveChanRequest(
        archive = archive,
    )
    viewModelScope.launch {
      when (val result = chanRepository.archiveChan(
          key = teamKey,
          request = request,
      )) {
        is Outcome.OutcomeError -> showError(result.error.errorMessage())
        is Outcome.OutcomeSuccess<*> -> {}
      }
      archiving.value = false
    }
  }

  /**
   * Fetches a chan chat's details from the server into the chan store, which the details observe
   * ([chanState]); a failure goes to the screen's error. A user chat has no chan to fetch.
   */
  suspend fun loadChatDetails() {
    if (key.type != ChatType.CHAN) return
    val result = safeCall(chanRepository, LoadChanAction(chanRepository, teamKey.team, teamKey.slug))
    if (result is Outcome.OutcomeError) showError(result.error.errorMessage())
  }

  /** Loads the details again ([loadChatDetails]) and the members from their first page, as a members change does. */
  fun refresh() {
    viewModelScope.launch { loadChatDetails() }
    searchListInvalidationBus.emit(SearchListInvalidation.ChanMembers(key.slug))
  }

  fun refreshMembers() {
    if (chanState.value?.isModerator == true) {
      // Cancels any earlier invitations fetch so that only the latest result updates the state.
      membersSearchJob?.cancel()
      membersSearchJob = viewModelScope.launch {
        invitationsSearchRequest.fetchDataContinuation(
            viewModel = this@ChatDetailsViewModel,
        )
      }
    } else {
      membersSearchJob?.cancel()
      // Non-moderators, and USER chats, never see invitations, so the list is emptied and loading
      // is turned off.
      chanMembersState.update { state ->
        state.copy(
            invitationsLoading = false,
            invitations = emptyList(),
        )
      }
    }
  }

  private var syncJob: Job? = null
  internal var searchJob: Job? = null

  init {
    viewModelScope.launch {
      // Each search cancels the previous one, so a slower earlier search cannot overwrite the
      // results of a newer request.
      val onSearch: (ChanMembersSearchRequest) -> Unit =
          { request ->
            searchJob?.cancel()
            searchJob =
                viewModelScope.launch {
                  request.fetchDataContinuation(
                      viewModel = this@ChatDetailsViewModel,
                  )
                }
          }

      launch {
        searchListInvalidationBus.searchResults.collect {
          when (it) {
            is SearchListInvalidation.ChanMembers -> {
              // updateAndGet hands back the page-1 request. If page was already 1, the StateFlow
              // sees an equal value and does not re-emit, so onSearch is called directly to force
              // the refetch.
              val request = membersSearchRequest.updateAndGet { request -> request.copy(page = 1) }
              onSearch(request)
            }

            is SearchListInvalidation.ChanMembersSettings -> {
              refreshMembers()
            }

            else -> {}
          }
        }
      }

      launch {
        // Members are refreshed only when moderator status changes, including null to false or
        // true, not on every chan update.
        chanState.distinctUntilChanged { old, new ->
          old?.isModerator == new?.isModerator
        }.collectLatest {
          refreshMembers()
        }
      }
      launch {
        // StateFlow replays its current value, so this also runs the first members search as soon
        // as collection starts.
        membersSearchRequest.collectLatest(onSearch)
      }
    }
    // While chanState is still null this takes the non-moderator branch and clears invitations.
    // The collector above refreshes again once the status is known.
    refreshMembers()
  }

  private val fullUser = userRepository.getFullUserFlow(
      storeKey = teamKey,
  )
  private val notificationScopeFlow = NotificationScopeFlow(
      scopeSource = trackRepository.notificationDataSource.userScopes.observe(teamKey),
  )
  /**
   * Emits null when there is no user or the user has no preferences, otherwise whether this
   * conversation slug is in the user's favorites.
   */
  private val favoriteUsersFlow =
    userRepository.observeTeamState(key.teamSlug).map { user ->
      user?.preferences?.favoriteConversationUser?.contains(
          element = teamKey.slug,
      )
    }

  fun toggleFavorite() {
    val currentUser = currentUser.value
    // currentUser starts as null until the eagerly started flow delivers a user, so an early tap
    // only logs and sends nothing.
    if (currentUser == null) {
      Timber.i(message = "user is null")
      return
    }

    // Shares the archiving flag with archiveChan, so a favorite toggle and an archive request
    // never run at the same time, and a second tap is ignored until the first one finishes.
    if (archiving.value) return
    archiving.value = true

    // Only the list matching key.type is sent, and the other list is null. The slug is removed if
    // present, otherwise added: ["a","b"] with slug "b" gives ["a"]. If the user has no
    // preferences, the request carries null preferences.
    val preferences = currentUser.preferences?.let { preferences ->
      UserDetailRequest.Preferences(
          favoriteConversationChan = when (key.type) {
            ChatType.CHAN -> when (preferences.favoriteConversationChan.contains(key.slug)) {
              true -> preferences.favoriteConversationChan - key.slug
              false -> preferences.favoriteConversationChan + key.slug
            }

            ChatType.USER -> null
            else -> null
          },
          favoriteConversationUser = when (key.type) {
            ChatType.CHAN -> null
            ChatType.USER -> when (preferences.favoriteConversationUser.contains(key.slug)) {
              true -> preferences.favoriteConversationUser - key.slug
              false -> preferences.favoriteConversationUser + key.slug
            }
            else -> null
          }
      )
    }

    val request = UserDetailRequest(
        preferences = preferences,
    )
    viewModelScope.launch {
      when (val result = userRepository.runInDispatcher {
          UserDetailsEditCoroutine(userRepository, key.teamSlug, currentUser.slug, request)()
      }) {
        is Outcome.OutcomeError -> showError(
            errorMessage = result.error.errorMessage(),
        )

        is Outcome.OutcomeSuccess<*> -> {}
      }
      archiving.value = false
    }
  }

  /** Sets the user's notification scope on this chan (UpdateChanNotificationCoroutine); the scope the server answers is stored. */
  suspend fun updateChanNotification(scope: NotificationScope) = UpdateChanNotificationCoroutine(scope, this)()

  /** The track repository under the name the notification coroutines use. */
  internal val notificationStore: TrackRepository get() = trackRepository

  /** Leaves the chan (the server call alone, LeaveChanCoroutine); a failure shows its message. */
  fun leaveChan() {
    isLeaving.value = true
    viewModelScope.launch { LeaveChanCoroutine(this@ChatDetailsViewModel).run() }
  }

  /** True while the chan is being left (LeaveChanCoroutine clears it once the call returns). */
  internal val isLeaving = MutableStateFlow(false)

  /** The chat's key under the name LeaveChanCoroutine reads it. */
  internal val messageStoreKey: MessageStoreKey get() = key
  /** The chat's key ([key]), as the chan's requests (askToBecomeModerator) name it. */
  internal val storeKey: MessageStoreKey get() = key

  /** [showError] under the name LeaveChanCoroutine reports a failure with. */
  internal fun notifyFailure(message: String?) = showError(message)

  /** The delete confirmation disables the chan, that is archives it. */
  fun deleteChan() = archiveChan(archive = true)

  override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null

  override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {}



  /** Clears the shown event once the snackbar is gone (ChatDetailsSnackbarComposable); a newer event is kept. */
  fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: androidx.compose.material3.SnackbarResult) {
    snackbarEvent.compareAndSet(event, null)
  }

  /** The pending snackbar event, writable (ChatDetailsSnackbarConsumer clears it). */
  internal val snackbarState: MutableStateFlow<PlSnackbarEvent?> get() = snackbarEvent

  /** The members search request under the name app.ui.chat.SetQueryCoroutine updates. */
  internal val chanMembersRequest: MutableStateFlow<ChanMembersSearchRequest> get() = membersSearchRequest

  /** The invitations being accepted or declined, by slug (AcceptInvitationCoroutine, DeleteInvitationCoroutine). */
  internal val invitationBusy = ConcurrentHashMap<String, Boolean>()

  /** [invitationBusy] under the name the invitation rows' handlers read (SectionToggleHandler, OptionToggleHandler). */
  internal val pendingInvitations: Map<String, Boolean> get() = invitationBusy

  /** The chan's key under the name the invitation coroutines use. */
  internal val teamStoreKey: TeamStoreKey get() = teamKey

  /** Accepts an invitation (a request to join the chan), then lists the invitations again (SectionToggleHandler). */
  suspend fun acceptInvitation(invitation: ChanMembersUiState.Invitation) {
    AcceptInvitationCoroutine(this, invitation).run()
    refreshMembers()
  }

  /** Declines an invitation, then lists the invitations again (OptionToggleHandler). */
  suspend fun deleteInvitation(invitation: ChanMembersUiState.Invitation) {
    DeleteInvitationCoroutine(this, invitation).run()
    refreshMembers()
  }

  // The names ChatDetailsContent reads the screen's states and sends its actions by.

  /** The chan's details page state ([uiState]). */
  internal val chan: StateFlow<ChanDetailsUiState> get() = uiState

  /** True while a favorite toggle or an archive request is in flight ([archivingState]). */
  internal val loading: StateFlow<Boolean> get() = archivingState

  /** The chan's members and invitations ([chanMembersStateFlow]). */
  internal val members: StateFlow<ChanMembersUiState> get() = chanMembersStateFlow

  /** The pending snackbar event ([snackbarEventState]). */
  internal val snackbar: StateFlow<PlSnackbarEvent?> get() = snackbarEventState

  /** The user of a conversation's details, as its page shows it. */
  internal val user: Flow<FullUser?> = userRepository.getFullUser(teamKey)

  /** The notification scope of this chat ([notificationScopeFlow]). */
  internal val notificationScope: Flow<NotificationScope> get() = notificationScopeFlow

  /** Whether the conversation is among the user's favorites ([favoriteUsersFlow]). */
  internal val favorite: Flow<Boolean?> get() = favoriteUsersFlow

  /**
   * Sets the notification scope of the conversation of [key] (a user's, as the user's page shows it): the scope the
   * server answers is stored; as for a chan's scope, a failure changes nothing.
   * `app.ui.chat.NotificationScopeHandler` runs it in the view model's scope.
   */
  internal suspend fun updateNotificationScope(scope: NotificationScope, key: TeamStoreKey) =
    UpdateUserNotificationCoroutine(scope, this, key)()

  /** Turns the members' moderator filter on or off (ModeratorFilterToggle). */
  internal fun toggleAdminFilter() = ModeratorFilterToggle(this)()

  /** Asks for the members' next page (LoadNextPageAction). */
  internal fun loadNextPage() = LoadNextPageAction(this)()

  /** Shows a page of the details (ChatDetailsPageSelector). */
  internal fun setPage(page: ChatDetailsPage) = ChatDetailsPageSelector(this)(page)
}
